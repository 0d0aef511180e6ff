package com.norsarix.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.fenlarex.xcjd.StartActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

/** Steps a person takes on the login screens, for the login, message and other parts' tests. */
public final class LoginSteps {
    private LoginSteps() {
    }

    /** The app started and the consent given: the main screen. */
    public static Screen mainScreen() {
        return Screen.start(StartActivity.class, new Intent()).tap("同意并继续");
    }

    /** Types into a text field, or into the field inside a code input view. */
    public static void type(Screen screen, int id, String text) {
        android.view.View v = screen.activity.findViewById(id);
        while (!(v instanceof EditText)) {
            v = ((android.view.ViewGroup) v).getChildAt(((android.view.ViewGroup) v).getChildCount() - 1);
        }
        ((EditText) v).setText(text);
    }

    /** Taps a view that shows no text (an icon, a radio button). */
    public static Screen click(Screen screen, int id) {
        screen.activity.findViewById(id).performClick();
        return screen.settle();
    }

    /** Taps the link of a text with links (the agreement line) that shows this text. */
    public static Screen tapLink(Screen screen, int id, String link) {
        TextView view = screen.activity.findViewById(id);
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(link)) {
                span.onClick(view);
                return screen.settle();
            }
        }
        throw new AssertionError("no link \"" + link + "\" in " + text);
    }

    /** Back to an activity still open under the front one. */
    public static Screen back(Screen screen, Activity to) {
        screen.activity = to;
        return screen.settle();
    }

    /** The text of the latest toast, also of one with its own view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView tv = toast.getView().findViewById(com.norsarix.utils.R.id.toast_tv);
            if (tv != null) {
                return tv.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last code the stand-in server sent by SMS to this mobile. */
    public static String smsCode(String mobile) {
        String code = null;
        for (java.util.Map.Entry<String, JsonElement> e : StandInServer.state().getAsJsonObject("sms").entrySet()) {
            JsonObject sms = e.getValue().getAsJsonObject();
            if (sms.get("mobile").getAsString().equals(mobile)) {
                code = sms.get("code").getAsString();
            }
        }
        return code;
    }

    public static JsonObject user(String phone) {
        StandInServer.start();
        for (JsonElement e : StandInServer.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A phone number no user has yet. */
    public static String newPhone() {
        for (int n = 0; ; n++) {
            String phone = String.format("1360000%04d", n);
            if (user(phone) == null) {
                return phone;
            }
        }
    }

    /** A new user in the server's state, without a password when password is null. */
    public static JsonObject newUser(String password) {
        String phone = newPhone();
        JsonArray users = StandInServer.state().getAsJsonArray("users");
        JsonObject u = new JsonObject();
        u.addProperty("id", 20000 + users.size());
        u.addProperty("phone", phone);
        u.addProperty("userName", phone);
        u.addProperty("nickName", "用户" + phone.substring(7));
        u.addProperty("headPic", "");
        u.addProperty("levelPic", "");
        u.addProperty("realNameStatus", 0);
        u.addProperty("groupV", "0");
        u.addProperty("logoffStatus", 0);
        u.add("digitCard", com.google.gson.JsonNull.INSTANCE);
        if (password != null) {
            u.addProperty("password", password);
        }
        users.add(u);
        return u;
    }

    /** From the main screen: Mine, Log in, phone and SMS code; back on the main screen. */
    public static Screen logIn(Screen screen, String phone) {
        Activity main = screen.activity;
        screen.tap("我的").tap("登录");
        type(screen, R.id.edit_username, phone);
        screen.tap("获取验证码");
        type(screen, R.id.edit_password, smsCode(phone));
        click(screen, R.id.verify_login_radio_btn);
        screen.tap("登录");
        return back(screen, main);
    }
}
