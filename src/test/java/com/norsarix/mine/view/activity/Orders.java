package com.norsarix.mine.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.fenlarex.xcjd.StartActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norsarix.utils.SharedPreferencesUtils;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Steps the order tests share: a new account per test (registered through the server's own endpoints), signing in
 * through the app's login screen, orders made through the checkout's endpoints, and the merchant's side (payment
 * arriving, shipping), which the app has no screen for, as changes to the server's state.
 */
final class Orders {
    /** What a failed request's toast says (the HTTP status line). */
    static final String HTTP_500 = "HTTP 500 Internal Server Error";
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.currentTimeMillis() % 1000000));

    private Orders() {
    }

    /** The view showing this text once the server's answers have come in (slow machines), or null. */
    static TextView shows(Screen screen, String text) {
        for (int i = 0; i < 20 && screen.find(text) == null; i++) {
            screen.settle();
        }
        return screen.find(text);
    }

    /** Whether nothing shows this text once the server's answers have come in. */
    static boolean gone(Screen screen, String text) {
        for (int i = 0; i < 20 && screen.find(text) != null; i++) {
            screen.settle();
        }
        return screen.find(text) == null;
    }

    /** The latest toast (its own text, or the text of its custom view) once the server's answer has come in. */
    static String toast(Screen screen, String expected) {
        for (int i = 0; i < 20 && !expected.equals(toastText()); i++) {
            screen.settle();
        }
        return toastText();
    }

    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null && ShadowToast.getTextOfLatestToast().isEmpty()) {
            TextView text = toast.getView().findViewById(com.norsarix.utils.R.id.toast_tv);
            return text == null ? "" : text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view in this popup (or other window) showing the text, or its nearest clickable holder. */
    static Screen pressIn(Screen screen, View root, String text) {
        View v = findIn(root, text);
        if (v == null) {
            throw new AssertionError("nothing in the popup shows \"" + text + "\"");
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        return screen.settle();
    }

    static View findIn(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findIn(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finished order of the signed-in user (shipped and received through the server's endpoints); answers its number. */
    static String finishedOrder(long skuId) {
        String no = order(skuId, 1);
        shipped(no);
        call("POST", "/order/v1/user/order/confirm/receipt", "{\"orderNo\":\"" + no + "\"}");
        return no;
    }

    /** Taps what shows this text, or the nearest clickable view holding it (as a finger would). */
    static Screen press(Screen screen, String text) {
        View v = shows(screen, text);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on\n" + screen.dump());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        return screen.settle();
    }

    /** Registers a new account (password abc123) and answers its phone number. */
    static String newUser() {
        StandInServer.start();
        String phone = "137" + String.format("%08d", NEXT.incrementAndGet());
        String smsId = call("POST", "/user/v1/captcha/send", "{\"mobile\":\"" + phone + "\",\"templateId\":1}").get("data").getAsString();
        String code = StandInServer.state().getAsJsonObject("sms").getAsJsonObject(smsId).get("code").getAsString();
        call("POST", "/user/v1/login/register", "{\"phone\":\"" + phone + "\",\"smsId\":\"" + smsId + "\",\"phoneCode\":\"" + code
                + "\",\"pwd\":\"abc123\"}");
        return phone;
    }

    /** From the app's start: "我的", "我的订单", the password login; ends on the order list. */
    static Screen signedIn(String phone) {
        Screen screen = Screen.start(StartActivity.class, new android.content.Intent()).tap("同意并继续").tap("我的");
        press(screen, "我的订单");
        screen.activity.findViewById(com.norsarix.login.R.id.login_username_login_btn).performClick();
        screen.settle();
        ((EditText) screen.activity.findViewById(com.norsarix.login.R.id.numId_phone_et)).setText(phone);
        ((EditText) screen.activity.findViewById(com.norsarix.login.R.id.numId_pwd_et)).setText("abc123");
        screen.activity.findViewById(com.norsarix.login.R.id.numId_agrement_radio).performClick();
        return press(screen, "登录");
    }

    /** Back from the order list to the Mine tab, then the given entry. */
    static Screen reopen(Screen screen, String entry) {
        screen.activity.onBackPressed();
        screen.settle().tap("我的");
        return press(screen, entry);
    }

    /** An order of the signed-in user for one sku, made by the checkout's endpoints; answers its number. */
    static String order(long skuId, int count) {
        JsonObject data = call("POST", "/order/v1/user/order/confirm", "{\"type\":1,\"skuId\":" + skuId + ",\"count\":" + count + "}")
                .getAsJsonObject("data");
        String body = "{\"orderToken\":\"" + data.get("orderToken").getAsString() + "\",\"sourceType\":1,\"orderType\":2,"
                + "\"address\":{\"consignee\":\"王五\",\"contactNumber\":\"13700001111\",\"area\":\"广东省深圳市\",\"fullAddress\":\"海景路 8 号\"},"
                + "\"merchantGoodsInfos\":[{\"goodsItems\":[{\"skuId\":" + skuId + ",\"count\":" + count + "}]}]}";
        return call("POST", "/order/v1/user/order/submit", body).getAsJsonObject("data").get("orderNo").getAsString();
    }

    /** A third-party order of the signed-in user (made by the third party's own pages, outside the app); answers its number. */
    static String resourceOrder(String keyWord, int goodsType, String name) {
        String no = "59" + NEXT.incrementAndGet();
        JsonObject item = new JsonObject();
        item.addProperty("orderNo", no);
        item.addProperty("skuName", name);
        item.addProperty("skuAttrsVals", "1晚");
        item.addProperty("skuQuantity", 1);
        item.addProperty("skuPrice", "288.00");
        item.addProperty("greenValue", "0");
        item.addProperty("serviceStatus", "0");
        item.addProperty("skuStatus", 0);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", no);
        o.addProperty("userId", Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", "")));
        o.addProperty("keyWord", keyWord);
        o.addProperty("merchantId", 2001);
        o.addProperty("merchantName", "诺氏自营旗舰店");
        o.addProperty("status", 0);
        o.addProperty("goodsType", goodsType);
        o.addProperty("isService", 0);
        o.addProperty("payAmount", 288.0);
        o.addProperty("createTime", System.currentTimeMillis());
        o.addProperty("deleted", false);
        o.add("address", com.google.gson.JsonNull.INSTANCE);
        o.add("logisticsStatus", com.google.gson.JsonNull.INSTANCE);
        o.add("items", items);
        StandInServer.state().getAsJsonArray("resourceOrders").add(o);
        return no;
    }

    static JsonObject storedResource(String orderNo) {
        for (JsonElement e : StandInServer.state().getAsJsonArray("resourceOrders")) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    /** The payment arrives (the payment channels here answer unpaid). */
    static void paid(String orderNo) {
        JsonObject o = stored(orderNo);
        o.addProperty("status", 1);
        o.addProperty("paymentTime", System.currentTimeMillis());
    }

    /** The merchant ships a paid order and the courier's tracks come in. */
    static void shipped(String orderNo) {
        paid(orderNo);
        JsonObject o = stored(orderNo);
        o.addProperty("status", 2);
        o.addProperty("deliveryNo", "SF" + orderNo);
        o.addProperty("logisticsStatus", "4");
        JsonArray tracks = new JsonArray();
        tracks.add(track("已签收，签收人：本人", "2026-03-03 10:00:00"));
        tracks.add(track("快件已从深圳发出", "2026-03-02 09:00:00"));
        o.add("tracks", tracks);
    }

    private static JsonObject track(String desc, String time) {
        JsonObject t = new JsonObject();
        t.addProperty("desc", desc);
        t.addProperty("time", time);
        return t;
    }

    /** The order in the server's state. */
    static JsonObject stored(String orderNo) {
        for (JsonElement e : StandInServer.state().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    /** A request with the signed-in user's token, as the app sends it; fails unless the answer's code is 200. */
    static JsonObject call(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("userToken", SharedPreferencesUtils.sharedPreferencesGetString("userToken", ""));
            c.setRequestProperty("Content-Type", "application/json");
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (answer.get("code").getAsInt() != 200) {
                    throw new AssertionError(path + ": " + answer);
                }
                return answer;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
