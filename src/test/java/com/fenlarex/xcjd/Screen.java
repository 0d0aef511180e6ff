package com.fenlarex.xcjd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlarex.standin.StandInServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a person sees and taps, for tests and the launcher: the front activity (and its dialog), started
 * activities followed as the system would, the main looper idled while server answers arrive.
 */
public final class Screen {
    public Activity activity;
    private final java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> started = new java.util.ArrayList<>();

    /** Starts the stand-in server and the given activity. */
    public static Screen start(Class<? extends Activity> cls, Intent intent) {
        StandInServer.start();
        Screen screen = new Screen();
        screen.open(cls, intent);
        screen.settle();
        return screen;
    }

    /** Idles the main looper while answers from other threads arrive; follows started activities. */
    public Screen settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && activity != null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    open(cls, next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    private void open(Class<? extends Activity> cls, Intent intent) {
        started.add(Robolectric.buildActivity(cls, intent).setup());
        activity = started.get(started.size() - 1).get();
    }

    /** Destroys the activities this screen started (their timers and receivers stop). */
    public void close() {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
    }

    /** The showing dialog's root, else the activity's. */
    public View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    /** The first visible view showing exactly this text, or null. */
    public TextView find(String text) {
        return find(root(), text);
    }

    /** Taps the view showing this text, then settles. */
    public Screen tap(String text) {
        TextView view = shown(text);
        view.performClick();
        return settle();
    }

    /** Touches the middle of the text as a finger: down, then up, through its window (scrolled to first); settles. */
    public Screen touch(String text) {
        TextView view = shown(text);
        View window = view.getRootView();
        if (!onScreen(view)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 20 && !onScreen(view); i++) {
            drag(window, middle(view)[1]);
        }
        if (!onScreen(view)) {
            throw new AssertionError("\"" + text + "\" cannot be brought on screen:\n" + dump());
        }
        float[] at = middle(view);
        long down = SystemClock.uptimeMillis();
        send(window, down, down, MotionEvent.ACTION_DOWN, at[0], at[1]);
        send(window, down, down, MotionEvent.ACTION_UP, at[0], at[1]);
        return settle();
    }

    /** The visible view showing this text; fails with the screen's texts when none does. */
    private TextView shown(String text) {
        TextView view = find(text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on\n" + dump());
        }
        return view;
    }

    /** Drags the page from the window's middle to bring y toward it, a third of the window at most; no fling. */
    private static void drag(View window, float y) {
        float x = window.getWidth() / 2f;
        float from = window.getHeight() / 2f;
        float by = Math.max(-window.getHeight() / 3f, Math.min(window.getHeight() / 3f, from - y));
        long down = SystemClock.uptimeMillis();
        send(window, down, down, MotionEvent.ACTION_DOWN, x, from);
        for (int step = 1; step <= 10; step++) {
            send(window, down, down + step * 10, MotionEvent.ACTION_MOVE, x, from + by * step / 10);
        }
        send(window, down, down + 400, MotionEvent.ACTION_MOVE, x, from + by);
        send(window, down, down + 400, MotionEvent.ACTION_UP, x, from + by);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One touch event through the window. */
    private static void send(View window, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The middle of the view in its window. */
    private static float[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** Whether the middle of the view lies in the visible part of its window. */
    private static boolean onScreen(View view) {
        float[] at = middle(view);
        Rect seen = new Rect();
        return view.getGlobalVisibleRect(seen) && seen.contains((int) at[0], (int) at[1]);
    }

    /** The visible texts, indented by depth. */
    public String dump() {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getName() + "\n");
        dump(root(), 0, out);
        return out.toString();
    }

    /** Runs the action while the stand-in server fails this call (HTTP 500), then puts the call back. */
    public static void whileFailing(String method, String path, Runnable action) {
        StandInServer.Handler old = StandInServer.on(method, path, r -> {
            throw new IllegalStateException("down");
        });
        try {
            action.run();
        } finally {
            StandInServer.on(method, path, old);
        }
    }

    /** Runs ask, then meanwhile once the stand-in server has the call and before it answers; the server answers after. */
    public static void beforeTheAnswer(String method, String path, Runnable ask, Runnable meanwhile) throws InterruptedException {
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        StandInServer.Handler[] old = new StandInServer.Handler[1];
        old[0] = StandInServer.on(method, path, r -> {
            asked.countDown();
            try {
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return old[0].handle(r);
        });
        try {
            ask.run();
            assertTrue(asked.await(5, TimeUnit.SECONDS));
            meanwhile.run();
        } finally {
            answer.countDown();
            StandInServer.on(method, path, old[0]);
        }
    }

    /** The visible text view under v showing the text. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(": ")
                    .append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1, out);
            }
        }
    }

    /** After the front activity has finished itself: the one under it restarts and resumes, as on a device. */
    public Screen resumeUnder() {
        if (!activity.isFinishing()) {
            throw new AssertionError(activity.getClass().getName() + " has not finished");
        }
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity under = started.get(i).get();
            if (under != activity && !under.isFinishing() && !under.isDestroyed()) {
                started.get(i).pause().stop().restart().start().resume();
                activity = under;
                break;
            }
        }
        return settle();
    }
}
