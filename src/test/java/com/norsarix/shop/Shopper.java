package com.norsarix.shop;

import static org.junit.Assert.assertNotNull;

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
import com.norsarix.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What a shopper does in the cart tests: sign in from the cart tab, fill the cart, tap rows. */
final class Shopper {
    static final String PHONE = "13800138000";
    static final long USER = 10001;
    /** The signed-in user of the running test. */
    static long user = USER;

    private Shopper() {
    }

    /** Starts the app, opens the cart tab and signs in through the login screen it offers; ends on the cart tab. */
    static Screen signedInCart(String phone) {
        Screen s = Screen.start(StartActivity.class, new Intent()).tap("同意并继续").tap("购物车");
        click(s, R.id.from_shop_to_login);
        click(s, com.norsarix.login.R.id.login_username_login_btn);
        type(s, com.norsarix.login.R.id.numId_phone_et, phone);
        type(s, com.norsarix.login.R.id.numId_pwd_et, "abc123");
        click(s, com.norsarix.login.R.id.numId_agrement_radio);
        click(s, com.norsarix.login.R.id.numId_btn);
        return s.tap("购物车");
    }

    /** The same, with the cart emptied (and the addresses back to the seed) first and these (skuId, count) pairs added through the server. */
    static Screen cartWith(long... skuAndCount) {
        resetAddresses();
        return cartWithAs(PHONE, USER, skuAndCount);
    }

    /** The same as another seed user. */
    static Screen cartWithAs(String phone, long userId, long... skuAndCount) {
        user = userId;
        StandInServer.start();
        synchronized (StandInServer.class) {
            java.util.Iterator<JsonElement> lines = StandInServer.state().getAsJsonArray("carts").iterator();
            while (lines.hasNext()) {
                if (lines.next().getAsJsonObject().get("userId").getAsLong() == user) {
                    lines.remove();
                }
            }
        }
        Screen s = signedInCart(phone);
        for (int i = 0; i + 1 < skuAndCount.length; i += 2) {
            post("/goods/v1/cart/add", line(skuAndCount[i], skuAndCount[i + 1]));
        }
        s.tap("首页").tap("购物车");
        return s;
    }

    static JsonObject line(long skuId, long count) {
        JsonObject b = new JsonObject();
        b.addProperty("skuId", skuId);
        b.addProperty("count", count);
        return b;
    }

    /** A goods of the seed data, in the server's state. */
    static JsonObject goods(long id) {
        for (JsonElement g : StandInServer.state().getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("id").getAsLong() == id) {
                return g.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no goods " + id);
    }

    /** A call to the stand-in server as the signed-in user; returns the envelope. */
    static JsonObject post(String path, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("userToken", SharedPreferencesUtils.sharedPreferencesGetString("userToken", ""));
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's cart line of a sku in the server's state, or null. */
    static JsonObject cartLine(long skuId) {
        for (JsonElement c : StandInServer.state().getAsJsonArray("carts")) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("userId").getAsLong() == user && o.get("skuId").getAsLong() == skuId) {
                return o;
            }
        }
        return null;
    }

    static void click(Screen s, int id) {
        View v = s.root().findViewById(id);
        assertNotNull("no view " + id + " on\n" + s.dump(), v);
        v.performClick();
        s.settle();
    }

    static void type(Screen s, int id, String text) {
        ((EditText) s.root().findViewById(id)).setText(text);
    }

    /** Taps the text as a finger would: the nearest clickable view that holds it gets the click. */
    static void press(Screen s, String text) {
        View v = s.find(text);
        assertNotNull("nothing shows \"" + text + "\" on\n" + s.dump(), v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        s.settle();
    }

    /** The row (the view right under a RecyclerView) that shows the text. */
    static View row(Screen s, String text) {
        View v = s.find(text);
        assertNotNull("nothing shows \"" + text + "\" on\n" + s.dump(), v);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the view with this id inside the row that shows the text. */
    static void clickIn(Screen s, String rowText, int id) {
        row(s, rowText).findViewById(id).performClick();
        s.settle();
    }

    static String text(Screen s, int id) {
        return ((TextView) s.root().findViewById(id)).getText().toString();
    }

    /** The user's newest order in the server's state. */
    static JsonObject lastOrder() {
        JsonObject last = null;
        for (JsonElement o : StandInServer.state().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("userId").getAsLong() == user) {
                last = o.getAsJsonObject();
            }
        }
        return last;
    }

    /** What the bank's notice would do: the order is paid (the stand-in itself never pays). */
    static void markPaid(JsonObject order) {
        synchronized (StandInServer.class) {
            order.addProperty("status", 1);
            order.addProperty("paymentTime", System.currentTimeMillis());
        }
    }

    /** The pay button ignores taps within five seconds of the last one: a person waits that long. */
    static void waitBeforePaying() {
        try {
            java.lang.reflect.Field last = com.norsarix.utils.SaaSUtils.class.getDeclaredField("lastFiveClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Back on an earlier screen as the system brings it back: the front one (finished by the app) hands
     * its result to the earlier one, which restarts.
     */
    static void backTo(Screen s, android.app.Activity earlier) {
        android.app.Activity front = s.activity;
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(front);
        if (shadow.getResultIntent() != null) {
            org.robolectric.Shadows.shadowOf(earlier).receiveResult(front.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        }
        s.activity = earlier;
        new android.app.Instrumentation().callActivityOnRestart(earlier);
        s.settle();
    }

    /** A CLEAR_TOP | SINGLE_TOP start of an earlier screen: that screen gets the intent, the ones above it close. */
    static void deliverToTop(Screen s, android.app.Activity earlier, Runnable tap) {
        tap.run();
        Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        org.junit.Assert.assertEquals(earlier.getClass().getName(), next.getComponent().getClassName());
        s.activity = earlier;
        new android.app.Instrumentation().callActivityOnNewIntent(earlier, next);
        s.settle();
    }

    /** The launch mode that the manifest gives the started activity. */
    static int launchMode(Intent started) {
        try {
            return org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(started.getComponent(), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the last toast, also of the app's own toast layout. */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView tv = toast.getView().findViewById(com.norsarix.utils.R.id.toast_tv);
            if (tv != null) {
                return tv.getText().toString();
            }
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Back to the seed: the user's one default address (id 1). */
    static void resetAddresses() {
        StandInServer.start();
        synchronized (StandInServer.class) {
            java.util.Iterator<JsonElement> all = StandInServer.state().getAsJsonArray("addresses").iterator();
            while (all.hasNext()) {
                JsonObject a = all.next().getAsJsonObject();
                if (a.get("userId").getAsLong() == USER && a.get("id").getAsLong() != 1) {
                    all.remove();
                } else if (a.get("id").getAsLong() == 1) {
                    a.addProperty("isDefault", true);
                }
            }
        }
    }

    /** An address the user adds through the server. */
    static void addAddress(String consignee, String fullAddress) {
        addAddress(consignee, fullAddress, false);
    }

    static void addAddress(String consignee, String fullAddress, boolean isDefault) {
        JsonObject b = new JsonObject();
        b.addProperty("consignee", consignee);
        b.addProperty("contactNumber", "13700137000");
        b.addProperty("area", "上海市 上海市 徐汇区");
        b.addProperty("fullAddress", fullAddress);
        b.addProperty("areaCode", "310000");
        b.addProperty("isDefault", isDefault);
        b.addProperty("type", 1);
        post("/user/v1/address/create", b);
    }

    /** The user's address of that consignee in the server's state, or null. */
    static JsonObject address(String consignee) {
        for (JsonElement a : StandInServer.state().getAsJsonArray("addresses")) {
            JsonObject o = a.getAsJsonObject();
            if (o.get("userId").getAsLong() == user && consignee.equals(o.get("consignee").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** From a filled cart through 结算 and 提交订单 to the payment screen. */
    static Screen payScreen(long... skuAndCount) {
        return toPay(cartWith(skuAndCount));
    }

    /** From the cart tab (shown afresh) through 结算 and 提交订单 to the payment screen. */
    static Screen toPay(Screen s) {
        s.tap("首页").tap("购物车");
        s.tap("结算");
        s.tap("提交订单");
        return s;
    }

    /** A card the user has bound through the server (bind, then the SMS code). */
    static void bindCard(String number) {
        JsonObject b = new JsonObject();
        b.addProperty("bankCardNumber", number);
        b.addProperty("name", "小诺");
        b.addProperty("idCardNum", "110101199001011234");
        b.addProperty("phoneNumber", PHONE);
        String id = post("/payment/v1/card/bind", b).getAsJsonObject("data").get("bindCardId").getAsString();
        JsonObject v = new JsonObject();
        v.addProperty("bindCardId", id);
        v.addProperty("kaptchaCode", of("cards", "bindCardId", id).get("code").getAsString());
        post("/payment/v1/card/bind/confirm", v);
    }

    /** The last element of a state list whose key has the value. */
    static JsonObject of(String list, String key, String value) {
        JsonObject found = null;
        for (JsonElement e : StandInServer.state().getAsJsonArray(list)) {
            if (e.getAsJsonObject().has(key) && value.equals(e.getAsJsonObject().get(key).getAsString())) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    /** Types into the first text field of the showing dialog (the SMS code box). */
    static void typeInDialog(Screen s, String text) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(s.root());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof EditText) {
                ((EditText) v).setText(text);
                s.settle();
                return;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no text field on\n" + s.dump());
    }

    /** The system drops the windows of an activity that finished (Robolectric keeps its dialogs showing). */
    static void closeDialogsOf(android.app.Activity finished) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && c != finished) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (c == finished && d.isShowing()) {
                d.dismiss();
            }
        }
    }

    /** Taps, then waits for the activity the app starts (one Screen would not follow: no component). */
    static Intent started(Runnable tap) {
        tap.run();
        for (int i = 0; i < 30; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /** Pays the newest order with the bound card: 立即支付, then the SMS code (wrong when asked), the bank paid or not. */
    static JsonObject payByCard(Screen s, String bank, boolean paid, boolean wrongCode) {
        press(s, bank);
        waitBeforePaying();
        s.tap("立即支付");
        JsonObject order = lastOrder();
        if (paid) {
            markPaid(order);
        }
        String code = of("payments", "orderNo", order.get("orderNo").getAsString()).get("captcha").getAsString();
        typeInDialog(s, wrongCode ? String.format("%06d", (Integer.parseInt(code) + 1) % 1000000) : code);
        return order;
    }
}
