package com.norsarix.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.fenlarex.xcjd.StartActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Steps a person takes on the Mine tab, and test data of its own, for this package's tests. */
final class Mine {
    private Mine() {
    }

    /** A new user of the stand-in server (password abc123), so a test depends on no other test's data. */
    static JsonObject newUser(String extraJson) {
        StandInServer.start();
        synchronized (StandInServer.class) {
            long id = 70001;
            for (JsonElement e : StandInServer.state().getAsJsonArray("users")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
            }
            JsonObject u = JsonParser.parseString("{\"password\": \"abc123\", \"headPic\": \"\", \"sex\": 0, \"personalNote\": \"\","
                    + " \"levelPic\": \"\", \"groupV\": \"0\", \"realNameStatus\": 0, \"digitCard\": null, \"logoffStatus\": 0}").getAsJsonObject();
            u.addProperty("id", id);
            u.addProperty("phone", String.format("137%08d", id));
            u.addProperty("userName", String.format("137%08d", id));
            u.addProperty("nickName", "用户" + id);
            JsonObject extra = JsonParser.parseString(extraJson).getAsJsonObject();
            extra.entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
            StandInServer.state().getAsJsonArray("users").add(u);
            return u;
        }
    }

    /** Adds a record to a list of the server's state. */
    static JsonObject add(String list, String json) {
        synchronized (StandInServer.class) {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            StandInServer.state().getAsJsonArray(list).add(o);
            return o;
        }
    }

    /** Starts the app and logs in with phone and password through the login screens the Mine tab opens; back on the Mine tab. */
    static Screen loggedIn(JsonObject user) {
        Screen screen = Screen.start(StartActivity.class, new Intent()).tap("同意并继续").tap("我的");
        android.app.Activity main = screen.activity;
        click(screen, R.id.mine_to_login);
        click(screen, com.norsarix.login.R.id.login_username_login_btn);
        type(screen, com.norsarix.login.R.id.numId_phone_et, user.get("phone").getAsString());
        type(screen, com.norsarix.login.R.id.numId_pwd_et, "abc123");
        click(screen, com.norsarix.login.R.id.numId_agrement_radio);
        click(screen, com.norsarix.login.R.id.numId_btn);
        screen.activity = main;
        return screen.settle();
    }

    /** The SMS code last sent to the phone, read from the stand-in server. */
    static String lastCode(String phone) {
        String code = null;
        synchronized (StandInServer.class) {
            for (Map.Entry<String, JsonElement> e : StandInServer.state().getAsJsonObject("sms").entrySet()) {
                JsonObject sms = e.getValue().getAsJsonObject();
                if (phone.equals(sms.get("mobile").getAsString())) {
                    code = sms.get("code").getAsString();
                }
            }
        }
        return code;
    }

    /** Taps the view with this id (in the showing dialog first). */
    static Screen click(Screen screen, int id) {
        View view = screen.root().findViewById(id);
        if (view == null) {
            view = screen.activity.findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + id + " on\n" + screen.dump());
        }
        view.performClick();
        return screen.settle();
    }

    /** Taps the row (the nearest clickable view around the text), as a finger on a list item does. */
    static Screen tapItem(Screen screen, String text) {
        View view = screen.find(text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on\n" + screen.dump());
        }
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return screen.settle();
    }

    static void type(Screen screen, int id, String text) {
        ((EditText) screen.root().findViewById(id)).setText(text);
    }

    static String text(Screen screen, int id) {
        return ((TextView) screen.activity.findViewById(id)).getText().toString();
    }

    /** The latest toast's text, also for the app's own toast layout (ToastUtils). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView text = toast.getView().findViewById(com.norsarix.utils.R.id.toast_tv);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the action and waits (idling the main looper) for the activity it starts; the screen does not follow it. */
    static Intent started(Runnable action) {
        action.run();
        for (int i = 0; i < 60; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /** The row around the text, tapped without following what it starts. */
    static Runnable row(Screen screen, String text) {
        return () -> {
            View view = screen.find(text);
            if (view == null) {
                throw new AssertionError("nothing shows \"" + text + "\" on\n" + screen.dump());
            }
            while (!view.hasOnClickListeners() && !view.isClickable()) {
                view = (View) view.getParent();
            }
            view.performClick();
        };
    }
}
