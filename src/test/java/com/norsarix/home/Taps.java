package com.norsarix.home;

import android.view.View;
import android.widget.EditText;

import com.fenlarex.xcjd.Screen;

/** Taps a person makes where Screen.tap does not reach: a list row or a labelled box, an icon, a text field. */
final class Taps {
    private Taps() {
    }

    /** Taps the nearest view that reacts to a tap around the given text (a list row, a labelled box). */
    static Screen row(Screen screen, String text) {
        return row(screen, text, 0);
    }

    /** The same for the n-th view (from 0) showing the text. */
    static Screen row(Screen screen, String text, int n) {
        java.util.List<View> all = new java.util.ArrayList<>();
        collect(screen.root(), text, all);
        View v = all.size() > n ? all.get(n) : null;
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on\n" + screen.dump());
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        return screen.settle();
    }

    private static void collect(View v, String text, java.util.List<View> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            into.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), text, into);
            }
        }
    }

    /** Taps the view with this id (an icon without text). */
    static Screen id(Screen screen, int id) {
        View v = screen.root().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + id + " on\n" + screen.dump());
        }
        v.performClick();
        return screen.settle();
    }

    /** Taps the view around this text in the showing popup window (a share sheet). */
    static Screen popup(Screen screen, String text) {
        View content = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        java.util.List<View> all = new java.util.ArrayList<>();
        collect(content, text, all);
        View v = all.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        return screen.settle();
    }

    /** Whether a visible view under root shows this text. */
    static boolean shows(View root, String text) {
        java.util.List<View> all = new java.util.ArrayList<>();
        collect(root, text, all);
        return !all.isEmpty();
    }

    /**
     * Signs in on the login screen the app has just opened (by phone number and password, as a person would),
     * then goes back to the screen that asked for it.
     */
    static Screen login(Screen screen, android.app.Activity from) {
        return login(screen, from, "13800138000");
    }

    static Screen login(Screen screen, android.app.Activity from, String phone) {
        id(screen, com.norsarix.login.R.id.login_username_login_btn);
        type(screen, com.norsarix.login.R.id.numId_phone_et, phone);
        type(screen, com.norsarix.login.R.id.numId_pwd_et, "abc123");
        id(screen, com.norsarix.login.R.id.numId_agrement_radio);
        id(screen, com.norsarix.login.R.id.numId_btn);
        screen.activity = from;
        return screen.settle();
    }

    /** The latest toast's text, also of a toast with its own layout (ToastUtils). */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View v = toast.getView();
        while (v instanceof android.view.ViewGroup && !(v instanceof android.widget.TextView)) {
            v = ((android.view.ViewGroup) v).getChildAt(0);
        }
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static void type(Screen screen, int id, String text) {
        ((EditText) screen.root().findViewById(id)).setText(text);
    }
}
