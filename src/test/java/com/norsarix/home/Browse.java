package com.norsarix.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.fenlarex.xcjd.StartActivity;
import com.google.gson.JsonObject;

import java.util.Map;

/** Steps a person takes while browsing: the app's start, taps that land where a finger would, signing in. */
public final class Browse {
    private Browse() {
    }

    /** The app started and the consent given: the main screen on its 首页 tab. */
    public static Screen home() {
        return Screen.start(StartActivity.class, new Intent()).tap("同意并继续");
    }

    /** A finger on the text: the innermost view under it that takes clicks gets the click. */
    public static Screen press(Screen screen, String text) {
        TextView view = screen.find(text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on\n" + screen.dump());
        }
        return click(screen, view);
    }

    /** A finger on the text inside the given view. */
    public static Screen pressIn(Screen screen, View root, String text) {
        TextView view = Screen.find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" in " + texts(root));
        }
        return click(screen, view);
    }

    public static Screen click(Screen screen, View view) {
        View v = view;
        while (v != null && !v.isClickable() && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError(view + " takes no clicks");
        }
        v.performClick();
        return screen.settle();
    }

    /** The view with this id name on the screen (the showing dialog first). */
    public static <T extends View> T view(Screen screen, String idName) {
        Activity a = screen.activity;
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        T found = screen.root().findViewById(id);
        if (found == null) {
            throw new AssertionError("no #" + idName + " on\n" + screen.dump());
        }
        return found;
    }

    public static Screen type(Screen screen, String idName, String text) {
        EditText edit = view(screen, idName);
        edit.setText(text);
        return screen.settle();
    }

    /** Signs in on the login screen that is showing with the seed user's phone and an SMS code, then returns to the screen before it. */
    public static Screen signIn(Screen screen, Activity before) {
        String phone = "13800138000";
        type(screen, "edit_username", phone);
        ((android.widget.CompoundButton) view(screen, "verify_login_radio_btn")).setChecked(true);
        click(screen, view(screen, "request_num_btn"));
        String code = null;
        for (Map.Entry<String, com.google.gson.JsonElement> e : state().getAsJsonObject("sms").entrySet()) {
            JsonObject sms = e.getValue().getAsJsonObject();
            if (phone.equals(sms.get("mobile").getAsString()) && !sms.get("used").getAsBoolean()) {
                code = sms.get("code").getAsString();
            }
        }
        type(screen, "edit_password", code);
        click(screen, view(screen, "login_btn"));
        if (!screen.activity.isFinishing()) {
            throw new AssertionError("still on the login screen\n" + screen.dump());
        }
        screen.activity = before;
        return screen.settle();
    }

    /** The stand-in server's state (the server started first). */
    public static JsonObject state() {
        StandInServer.start();
        return StandInServer.state();
    }

    /** A goods on sale added to the server's state (a copy of an existing one under a new id); take it away with {@link #remove}. */
    public static JsonObject addGoods(String catalogId, long merchantId, String name, double price, long sales) {
        com.google.gson.JsonArray goods = state().getAsJsonArray("goods");
        JsonObject g = goods.get(0).getAsJsonObject().deepCopy();
        long id = 3900 + goods.size();
        g.addProperty("id", id);
        g.addProperty("catalogId", catalogId);
        g.addProperty("merchantId", merchantId);
        g.addProperty("name", name);
        g.addProperty("subName", name);
        g.addProperty("saleVolume", sales);
        g.addProperty("state", 2);
        JsonObject sku = g.getAsJsonArray("skus").get(0).getAsJsonObject();
        sku.addProperty("id", id * 10);
        sku.addProperty("price", price);
        sku.addProperty("discountPrice", price);
        com.google.gson.JsonArray skus = new com.google.gson.JsonArray();
        skus.add(sku);
        g.add("skus", skus);
        goods.add(g);
        return g;
    }

    public static void remove(JsonObject... goods) {
        for (JsonObject g : goods) {
            state().getAsJsonArray("goods").remove(g);
        }
    }

    /** Taps the text and waits for what the app starts outside itself (a browser, the dialer), which the screen does not follow. */
    public static Intent pressForOutside(Screen screen, String text) {
        TextView view = screen.find(text);
        View v = view;
        while (!v.isClickable() && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("nothing started by \"" + text + "\"");
    }

    /** The home tab's scan icon: the camera permission granted, the scanner opened, and the code read handed back to the home tab. */
    public static Screen scan(Screen screen, String content) {
        Activity main = screen.activity;
        click(screen, view(screen, "scan_img"));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        screen.settle();
        if (!(screen.activity instanceof com.yzq.zxinglibrary.android.CaptureActivity)) {
            throw new AssertionError("no scanner on\n" + screen.dump());
        }
        screen.activity = main;
        shadowOf(main).receiveResult(new Intent(main, com.yzq.zxinglibrary.android.CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("codedContent", content));
        return screen.settle();
    }

    /** Pulling the home page down from its top: it is fetched again. */
    public static Screen refreshHome(Screen screen) {
        try {
            java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(view(screen, "home_swipe_refresh"))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return screen.settle();
    }

    /** Pulling the list up past its end: the refresh layout's load-more listener runs, as the gesture would run it. */
    public static Screen pullUp(Screen screen, View refreshLayout) {
        return listen(screen, refreshLayout, "mLoadMoreListener", "onLoadMore");
    }

    /** Pulling the list down from its top. */
    public static Screen pullDown(Screen screen, View refreshLayout) {
        return listen(screen, refreshLayout, "mRefreshListener", "onRefresh");
    }

    private static Screen listen(Screen screen, View refreshLayout, String field, String method) {
        try {
            java.lang.reflect.Field f = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField(field);
            f.setAccessible(true);
            Object listener = f.get(refreshLayout);
            for (java.lang.reflect.Method m : listener.getClass().getMethods()) {
                if (m.getName().equals(method)) {
                    m.setAccessible(true);
                    m.invoke(listener, refreshLayout);
                    break;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return screen.settle();
    }

    /** The texts of the visible views under root, in order. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
