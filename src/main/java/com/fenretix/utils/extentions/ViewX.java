/*
 * Android view helpers that read a view's position in its window, switch visibility, and install
 * click listeners that drop repeated taps. The visibility methods hand their loop to
 * AndroidX.runOnUiThread and call setVisibility only when the state actually changes. The
 * restricted click listener stores each view's last accepted click time as a view tag under
 * KEY_LAST_CLICK_TIME. It runs the callback while holding one static lock shared by every view
 * wired through this class.
 */
package com.fenretix.utils.extentions;

import android.view.View;
import android.widget.Checkable;

import com.fenretix.sdk.wepay.R;

import java.util.concurrent.locks.ReentrantLock;

public class ViewX {

    /**
     * Default minimum gap, in milliseconds, between two accepted clicks on the same view.
     */
    private static final long INTERVAL_DELAY = 450;
    /**
     * Shared by all restricted listeners, so two callbacks on different threads cannot run at the
     * same time. Because the lock is reentrant, a callback that triggers another on the same
     * thread can still enter.
     */
    private static final ReentrantLock mLock = new ReentrantLock();
    private static final int KEY_LAST_CLICK_TIME = R.id.ehk_utils_tag_single_click;

    /**
     * 获取控件在屏幕上相对于当前应用程序窗口的(x,y)坐标
     *
     * @param view View
     * @return (x,y)
     */
    public static int[] getLocationInWindow(View view) {
        int[] num = new int[2];
        view.getLocationInWindow(num);
        return num;
    }

    /**
     * Checks only this view's own flag, so a VISIBLE child of a hidden parent still returns true.
     */
    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void visible(View... views) {
        // Null or empty arguments do nothing; otherwise all the views are handled in one block
        // passed to AndroidX.runOnUiThread.
        if (views != null && views.length > 0) {
            AndroidX.runOnUiThread(() -> {
                for (View view1 : views) {
                    if (view1.getVisibility() != View.VISIBLE) {
                        view1.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    public static void invisible(View... views) {
        if (views != null && views.length > 0) {
            AndroidX.runOnUiThread(() -> {
                for (View view1 : views) {
                    if (view1.getVisibility() != View.INVISIBLE) {
                        view1.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public static void gone(View... views) {
        if (views != null && views.length > 0) {
            AndroidX.runOnUiThread(() -> {
                for (View view1 : views) {
                    if (view1.getVisibility() != View.GONE) {
                        view1.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Passes the single view on to visible or invisible, so the change also goes through
     * AndroidX.runOnUiThread.
     */
    public static void visibleOrInvisible(View view, boolean visible) {
        if (visible) {
            visible(view);
        } else {
            invisible(view);
        }
    }

    public static void visibleOrGone(View view, boolean visible) {
        if (visible) {
            visible(view);
        } else {
            gone(view);
        }
    }

    public interface OnClickRestrictedListener {
        void onClickRestricted(View view);
    }

    public static void setOnClickRestrictedListener(OnClickRestrictedListener clickListener, View... widget) {
        setOnClickRestrictedListener(clickListener, INTERVAL_DELAY, widget);
    }

    /**
     * @param clickListener 点击事件
     * @param interval      允许重复点击的时间 默认=450毫秒
     * @param widget        绑定点击事件的视图
     */
    public static void setOnClickRestrictedListener(OnClickRestrictedListener clickListener, Long interval, View... widget) {
        if (widget == null) return;
        // A null listener clears the click listener of each non-null view instead of installing
        // one.
        if (clickListener == null) {
            batchDispose(widget, (view) -> AndroidX.runOnUiThread(() -> view.setOnClickListener(null)));
            return;
        }
        batchDispose(widget, (view) -> AndroidX.runOnUiThread(() -> view.setOnClickListener(view1 -> {
            //如果是Checkxx 控件,直接传递 不拦截。
            long currentTime = System.currentTimeMillis();
            Object tagClickTime = view1.getTag(KEY_LAST_CLICK_TIME);
            // A view with no stored time reads 0, so its first click always passes.
            long lastClickTime = tagClickTime instanceof Long ? (long) tagClickTime : 0;
            // With the default 450 ms and a last accepted click at 1000, a tap at 1300 (a gap of
            // 300) is dropped and a tap at 1451 (a gap of 451) passes. A dropped tap leaves the
            // tag unchanged, so the gap is measured from the last accepted click. Checkable views
            // skip the check.
            if (currentTime - lastClickTime > (interval != null ? interval : INTERVAL_DELAY) || view1 instanceof Checkable) {
                // The time is stored before the callback runs, so the window still starts if the
                // callback throws.
                view1.setTag(KEY_LAST_CLICK_TIME, currentTime);
                mLock.lock();
                try {
                    clickListener.onClickRestricted(view1);
                } finally {
                    mLock.unlock();
                }
            }
        })));
    }

    /**
     * 批量分发出来点击事件
     *
     * @param views    视图列表
     * @param callback 回调监听
     */
    private static void batchDispose(View[] views, OnClickRestrictedListener callback) {
        // Uses OnClickRestrictedListener as a per-view action, and skips null views and a null
        // callback.
        if (views == null || views.length == 0) return;
        for (View view : views) {
            if (view == null || callback == null) continue;
            callback.onClickRestricted(view);
        }
    }
}
