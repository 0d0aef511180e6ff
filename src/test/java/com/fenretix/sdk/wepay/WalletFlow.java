package com.fenretix.sdk.wepay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.standin.WalletEndpoints;
import com.fenlarex.xcjd.Screen;
import com.fenlarex.xcjd.StartActivity;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListenerAdapter;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.google.gson.JsonObject;
import com.norsarix.login.view.NumIdActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper for the wallet SDK's flows: the app started past its consent, the permissions a person
 * grants when the SDK asks, the activities alive (a finished screen gives way to the one below it,
 * with its result), the SDK's results (a listener added through WalletPay), and wallets opened as
 * the SDK's AUTO_CHECK_CER flow opens them.
 */
final class WalletFlow extends OnEvokeResultListenerAdapter {
    static final String MERCHANT = "WM1044";
    static final String PASSWORD = "135792";
    private static final AtomicInteger SEQ = new AtomicInteger();

    final List<String> results = new CopyOnWriteArrayList<>();
    final List<Activity> live = new CopyOnWriteArrayList<>();
    final Screen screen;

    /** The app's main screen, with the SDK's permissions granted and its results recorded. */
    WalletFlow() {
        screen = Screen.start(StartActivity.class, new Intent()).tap("同意并继续");
        live.add(screen.activity);
        // a device has an ANDROID_ID (the SDK's device number); Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c0e7b1d4e36");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_PHONE_NUMBERS",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE");
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
                live.add(a);
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                live.remove(a);
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        });
        WalletPay.addOnEvokeResultListener(this);
    }

    /** A wallet id no other test uses, with its holder registered as the mall does when it opens one. */
    static String newWallet() {
        String walletId = "WT" + System.nanoTime() % 1_000_000_000L + SEQ.incrementAndGet();
        WalletEndpoints.holder(MERCHANT, walletId, "王小福", "110101199001011234", "13900139000");
        return walletId;
    }

    /** Opens a new wallet on this device as the mall does: AUTO_CHECK_CER, the agreement, the pay password twice. */
    String openWallet() {
        String walletId = newWallet();
        WalletPay.evoke(MERCHANT, walletId, "secret-" + walletId, AuthType.AUTO_CHECK_CER, this);
        see("我已阅读并同意").tap("我已阅读并同意").see("请设置新的支付密码").type(PASSWORD)
                .see("请再次输入新的支付密码").type(PASSWORD);
        result();
        results.clear();
        return walletId;
    }

    /** A user the mall has verified by real name, signed in through the app's password login screen. */
    JsonObject signIn() {
        JsonObject user;
        synchronized (StandInServer.class) {
            int n = SEQ.incrementAndGet();
            user = StandInServer.GSON.fromJson("{\"id\":" + (30000 + n) + ",\"phone\":\"1370000" + String.format("%04d", n)
                    + "\",\"password\":\"abc123\",\"nickName\":\"钱包\",\"userName\":\"u\",\"headPic\":\"\",\"sex\":1,"
                    + "\"personalNote\":\"\",\"levelPic\":\"\",\"groupV\":\"0\",\"realNameStatus\":2,\"realName\":\"王小福\","
                    + "\"idCard\":\"110101199001011234\",\"digitCard\":null,\"logoffStatus\":0}", JsonObject.class);
            StandInServer.state().getAsJsonArray("users").add(user);
        }
        open(new Intent(screen.activity, NumIdActivity.class));
        ((EditText) screen.activity.findViewById(com.norsarix.login.R.id.numId_phone_et)).setText(user.get("phone").getAsString());
        ((EditText) screen.activity.findViewById(com.norsarix.login.R.id.numId_pwd_et)).setText("abc123");
        ((RadioButton) screen.activity.findViewById(com.norsarix.login.R.id.numId_agrement_radio)).setChecked(true);
        screen.activity.findViewById(com.norsarix.login.R.id.numId_btn).performClick();
        settle();
        return user;
    }

    /** Starts a screen from the front one, as a tap there would. */
    WalletFlow open(Intent intent) {
        screen.activity.startActivity(intent);
        return settle();
    }

    /** Settles; while the front screen has finished, the one below it comes back with its result. */
    WalletFlow settle() {
        screen.settle();
        while (screen.activity.isFinishing()) {
            Activity done = screen.activity;
            Activity below = null;
            for (Activity a : live) {
                if (a != done && !a.isFinishing()) {
                    below = a;
                }
            }
            if (below == null) {
                break;
            }
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                android.content.Context c = d.getContext();
                while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                    c = ((android.content.ContextWrapper) c).getBaseContext();
                }
                if (c == done) {
                    d.dismiss(); // a finished screen's windows go with it
                }
            }
            try {
                shadowOf(below).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without asking for a result
            }
            screen.activity = below;
            screen.settle();
        }
        return this;
    }

    /** Settles until the text shows (server answers and screens may take a while), else fails. */
    WalletFlow see(String text) {
        for (int i = 0; i < 20 && screen.find(text) == null; i++) {
            settle();
        }
        if (screen.find(text) == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on\n" + screen.dump() + "\nresults: " + results);
        }
        return this;
    }

    /** Settles until the SDK calls back, else fails; the last result. */
    String result() {
        for (int i = 0; i < 20 && results.isEmpty(); i++) {
            settle();
        }
        if (results.isEmpty()) {
            throw new AssertionError("no result; on\n" + screen.dump());
        }
        return results.get(results.size() - 1);
    }

    /** Taps the text as a finger would: the touch lands on the first clickable view holding it. */
    WalletFlow tap(String text) {
        press(text);
        return settle();
    }

    /** Holds a finger on the text: the first long-clickable view holding it answers. */
    WalletFlow hold(String text) {
        View view = screen.find(text);
        while (view != null && !view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on\n" + screen.dump());
        }
        view.performLongClick();
        return settle();
    }

    private void press(String text) {
        View view = screen.find(text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on\n" + screen.dump());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Types text into the field with this id, as a person would. */
    WalletFlow fill(int id, String text) {
        ((EditText) screen.activity.findViewById(id)).setText(text);
        return settle();
    }

    /** Types digits on the SDK's number keyboard; the screen answers the last one. */
    WalletFlow type(String digits) {
        for (char c : digits.toCharArray()) {
            press(String.valueOf(c));
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(60); // a finger's pace: the keys ignore repeats within 50 ms
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return settle();
    }

    @Override
    public void onEvokeResult(AuthType type, Status status, String data) {
        results.add(type + " " + status + (data == null || data.isEmpty() ? "" : " " + data));
    }
}
