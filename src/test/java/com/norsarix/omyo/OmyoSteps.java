package com.norsarix.omyo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.fenlarex.xcjd.StartActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsarix.utils.LocationConfig;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a person does on the local-services (吃么) screens, for the OMYO job tests. */
public final class OmyoSteps {
    /** A common phone screen; the lists under the local-services headers need its height. */
    public static final String PHONE = "w360dp-h760dp";
    public static final double LAT = 28.68;
    public static final double LNG = 115.86;

    private OmyoSteps() {
    }

    /** Starts the app, agrees, and opens 吃么 from the Mine tab's tool grid (a server-configured link). */
    public static Screen openOmyo() {
        // a fresh process knows no place yet (the test JVM keeps statics between tests)
        LocationConfig.cityName = "";
        LocationConfig.street = "";
        LocationConfig.latitude = 0;
        LocationConfig.longitude = 0;
        LocationConfig.isUpdate = false;
        Screen screen = Screen.start(StartActivity.class, new Intent()).tap("同意并继续").tap("我的");
        // the grid gets its full size here, whatever room the Mine layout leaves it
        RecyclerView tools = screen.activity.findViewById(com.norsarix.mine.R.id.mine_tool_recycler);
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 1080, 1200);
        View item = screen.find("吃么");
        while (item.findViewById(com.norsarix.mine.R.id.mt_item) == null) {
            item = (View) item.getParent();
        }
        item.findViewById(com.norsarix.mine.R.id.mt_item).performClick();
        return screen.settle();
    }

    /** The device's location fix (AMap cannot locate on the JVM), handed to the screen's location listener. */
    public static AMapLocation fix(String city, String street, double lat, double lng) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setCity(city);
        fix.setStreet(street);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        return fix;
    }

    /** Delivers a fix to the front screen: its fragment or activity listening for locations. */
    public static Screen locate(Screen screen, AMapLocation fix) {
        AMapLocationListener listener = listener(screen.activity);
        if (listener == null && screen.activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) screen.activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof AMapLocationListener) {
                    listener = (AMapLocationListener) f;
                }
            }
        }
        listener.onLocationChanged(fix);
        return screen.settle();
    }

    public static Screen locate(Screen screen) {
        return locate(screen, fix("南昌市", "八一大道", LAT, LNG));
    }

    private static AMapLocationListener listener(Object owner) {
        if (owner instanceof AMapLocationListener) {
            return (AMapLocationListener) owner;
        }
        for (Field f : owner.getClass().getDeclaredFields()) {
            if (AMapLocationListener.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                try {
                    return (AMapLocationListener) f.get(owner);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /** The front windows, topmost first: the front activity and the dialogs and popups above it. */
    public static List<View> front() {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> front = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            Activity a = activityOf(root.getContext());
            if (a != null && (a.isFinishing() || a.isDestroyed())) {
                continue; // closed; its window goes with it
            }
            front.add(root);
            if (a != null && a.getWindow().getDecorView() == root) {
                break; // the screens under this one are covered
            }
        }
        return front;
    }

    static Activity activityOf(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            if (c.getClass().getSimpleName().equals("DecorContext")) {
                c = ReflectionHelpers.<java.lang.ref.WeakReference<Context>>getField(c, "mContext").get();
            } else {
                c = ((ContextWrapper) c).getBaseContext();
            }
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The view showing this text (not typed in a field) in the front windows; null when none does. */
    public static TextView find(String text) {
        for (View root : front()) {
            TextView found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Fails, telling what the windows show, unless one shows this text. */
    public static TextView shows(String text) {
        TextView v = find(text);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on\n" + dump());
        }
        return v;
    }

    /** The texts the windows show, topmost first, as a person sees them (pages swiped away left out). */
    public static String dump() {
        StringBuilder out = new StringBuilder();
        for (View root : front()) {
            out.append("== ").append(root.getContext()).append('\n');
            dump(root, 0, out);
        }
        return out.toString();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ".repeat(depth)).append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (!(v instanceof ViewPager) || onPage((ViewPager) v, child)) {
                    dump(child, depth + 1, out);
                }
            }
        }
    }

    private static boolean onPage(ViewPager pager, View child) {
        return child.getRight() > pager.getScrollX() && child.getLeft() < pager.getScrollX() + pager.getWidth();
    }

    /** The view with this id in the topmost window holding one. */
    public static View view(int id) {
        for (View root : front()) {
            View found = root.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A touch on this text: it reaches the nearest view that takes clicks, then the screen settles. */
    public static Screen press(Screen screen, String text) {
        touch(screen, text);
        return settle(screen);
    }

    /** The person waits until what moved comes to rest (pagers scroll in draw passes, which do not run here). */
    public static Screen settle(Screen screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        for (View root : front()) {
            finishScrolls(root);
        }
        return screen.settle();
    }

    private static void finishScrolls(View v) {
        if (v instanceof ViewPager) {
            v.computeScroll();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                finishScrolls(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The touch alone: what it starts is not followed (the test reads it). */
    public static void touch(Screen screen, String text) {
        View v = find(text);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on\n" + dump());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Ticks the check box in the row showing this text. */
    public static Screen check(Screen screen, String text) {
        View row = find(text);
        while (!(row instanceof ViewGroup) || findCheck((ViewGroup) row) == null) {
            row = (View) row.getParent();
        }
        findCheck((ViewGroup) row).performClick();
        return screen.settle();
    }

    private static CompoundButton findCheck(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            CompoundButton found = c instanceof CompoundButton ? (CompoundButton) c : c instanceof ViewGroup ? findCheck((ViewGroup) c) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the latest toast, also of one shown with the app's own toast layout. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() != null && t.getView().findViewById(com.norsarix.utils.R.id.toast_tv) != null) {
            return ((TextView) t.getView().findViewById(com.norsarix.utils.R.id.toast_tv)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The set-meal order as the stand-in server keeps it. */
    public static JsonObject order(String orderNo) {
        for (JsonElement e : StandInServer.state().getAsJsonArray("omyoOrders")) {
            if (orderNo.equals(e.getAsJsonObject().get("orderNo").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    /** How many set-meal orders of this user the server holds in this state. */
    public static int count(long userId, int status) {
        int n = 0;
        for (JsonElement e : StandInServer.state().getAsJsonArray("omyoOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsLong() == userId && !o.get("deleted").getAsBoolean() && o.get("status").getAsInt() == status) {
                n++;
            }
        }
        return n;
    }

    /** The newest set-meal order of the server. */
    public static JsonObject lastOrder() {
        JsonArray all = StandInServer.state().getAsJsonArray("omyoOrders");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** The payment provider reports the order paid (the cashier's channels are stand-ins that never pay). */
    public static void paid(JsonObject order) {
        synchronized (StandInServer.class) {
            order.addProperty("status", 1);
            order.addProperty("paymentTime", System.currentTimeMillis());
        }
    }

    /** From 吃么's home: 老街火锅, 抢购 on this set meal, the order submitted; the cashier shows. */
    public static Screen order(Screen screen, String meal) {
        press(screen, "首页");
        press(screen, "老街火锅");
        View row = shows(meal);
        while (row.findViewById(R.id.to_push_order_rela) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.to_push_order_rela).performClick();
        settle(screen);
        return press(screen, "提交订单");
    }

    /** Logged in as this user, an order of 双人火锅套餐 placed (paid by the provider if asked), the cashier left: its detail shows. */
    public static JsonObject ordered(Screen screen, String phone, boolean paid) {
        login(screen, phone, "abc123");
        press(screen, "首页");
        locate(screen);
        order(screen, "双人火锅套餐");
        JsonObject o = lastOrder();
        if (paid) {
            paid(o);
        }
        leaveCashier(screen);
        return o;
    }

    /** From the cashier: back, then the leave dialog's button that leaves for the order (its texts are the cashier's). */
    public static Screen leaveCashier(Screen screen) {
        screen.activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(com.norsarix.shop.R.id.car_dialog_cancel_button).performClick();
        return screen.settle();
    }

    /** Clicks the view with this id on the front screen. */
    public static Screen click(Screen screen, int id) {
        screen.activity.findViewById(id).performClick();
        return screen.settle();
    }

    public static Screen type(Screen screen, int id, String text) {
        ((EditText) screen.activity.findViewById(id)).setText(text);
        return settle(screen);
    }

    /**
     * Back to the given screen, as on a device: each screen above it that is still open closes on back; the given
     * one was paused and stopped while covered, then gets its result, restarts and resumes.
     */
    public static Screen back(Screen screen, Activity to) {
        List<ActivityController<?>> started = ReflectionHelpers.getField(screen, "started");
        int at = started.indexOf(controller(screen, to));
        for (int i = started.size() - 1; i > at; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing()) {
                a.onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
                if (!a.isFinishing()) {
                    throw new AssertionError(a + " stays open on back:\n" + dump());
                }
            }
        }
        Activity above = started.get(at + 1).get();
        ActivityController<?> under = started.get(at);
        under.pause().stop().restart().start();
        if (shadowOf(above).getResultCode() != Activity.RESULT_CANCELED || shadowOf(above).getResultIntent() != null) {
            shadowOf(to).receiveResult(above.getIntent(), shadowOf(above).getResultCode(), shadowOf(above).getResultIntent());
        }
        under.resume();
        screen.activity = to;
        return settle(screen);
    }

    private static ActivityController<?> controller(Screen screen, Activity activity) {
        List<ActivityController<?>> started = ReflectionHelpers.getField(screen, "started");
        for (ActivityController<?> c : started) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new IllegalStateException(activity + " was not started by this screen");
    }

    /** On 吃么's 我的 tab: the avatar opens the login, the password login signs in, back returns. */
    public static Screen login(Screen screen, String phone, String password) {
        Activity omyo = screen.activity;
        press(screen, "我的");
        click(screen, com.norsarix.omyo.R.id.omyo_mine_head_portrait);
        Activity verify = screen.activity;
        click(screen, com.norsarix.login.R.id.login_username_login_btn);
        type(screen, com.norsarix.login.R.id.numId_phone_et, phone);
        type(screen, com.norsarix.login.R.id.numId_pwd_et, password);
        click(screen, com.norsarix.login.R.id.numId_agrement_radio);
        click(screen, com.norsarix.login.R.id.numId_btn);
        screen.activity = verify;
        return back(screen, omyo);
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (v instanceof ViewPager && !onPage((ViewPager) v, child)) {
                    continue; // a page swiped away
                }
                TextView found = find(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
