/*
 * Shows a short text message in its own window above an Activity, with a fade-and-grow entrance
 * and an automatic dismissal. The constructor inflates the layout and builds window params that
 * are not focusable and not touchable, anchored at the bottom. show adds the view once, or
 * re-shows it if it is already added, and schedules cancel on the main-thread handler. The view
 * stays invisible until the animator starts, when updateView clamps its width and reveals it.
 * cancel clears pending callbacks, the lifecycle registration and the window view, and it also
 * runs when the owning Activity is destroyed.
 */
package com.fenretix.utils.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 自定义样式Toast
 */
public final class ToastX implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "EHK-ToastX";
    private final Context context;
    private final View dectorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindowManager windowManager;
    /**
     * True while dectorView is added to the window manager; getAndSet makes each add and each
     * removal happen once.
     */
    private final AtomicBoolean mAtomicShow = new AtomicBoolean(false);
    private AnimatorSet animatorSet;
    private TextView mTextView;
    private WindowManager.LayoutParams layoutParams;
    private CharSequence text;
    private int duration;
    /**
     * The view's window position at the last show, compared on a repeat show to choose between an
     * immediate relayout and a posted one.
     */
    private int[] mLocation = new int[2];

    private ToastX(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dectorView = LayoutInflater.from(context).inflate(R.layout.ehk_common_toast, null);
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSPARENT
        );
        // Anchored to the bottom of the screen, with y lifting it 100dp.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.y = (int) AndroidX.dp2px(100f);
        setText(text);
    }

    private void createAnimator() {
        // A new set is built only when none exists or the last one is not started, so a show
        // during a running entrance keeps that animation.
        if (animatorSet == null || !animatorSet.isStarted()) {
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(dectorView, "alpha", 0f, 1f);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(dectorView, "scaleX", 0.618f, 1f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(dectorView, "scaleY", 0.618f, 1f);
            // Starts half of the view's measured height below its resting place and rises to 0.
            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(dectorView, "translationY", dectorView.getMeasuredHeight() / 2.0f, 0f);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(alphaAnimator, translationYAnimator, scaleXAnimator, scaleYAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animation != null) {
                        animation.removeAllListeners();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (animation != null) {
                        animation.removeAllListeners();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // The reveal and the width clamp wait until the animation begins, while alpha
                    // starts at 0.
                    updateView();
                }
            });
            animatorSet.setDuration(200);
            animatorSet.start();
        }
    }

    public static ToastX makeText(Activity activity, int resId, int duration) {
        return new ToastX(activity, activity.getText(resId), duration);
    }

    public static ToastX makeText(Activity activity, CharSequence text, int duration) {
        return new ToastX(activity, text, duration);
    }

    private void updateView() {
        // Caps the window at 61.8% of the screen width. On a 1080px screen the cap is 667, so a
        // view measured at 900 gets width 667, while one measured at 400 keeps WRAP_CONTENT.
        dectorView.post(() -> {
            int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
            int measuredWidth = dectorView.getMeasuredWidth();
            int minWidth = (int) Math.min(measuredWidth, maxWidth * 0.618f);
            WindowManager.LayoutParams lp = layoutParams;
            lp.width = minWidth == measuredWidth ? WindowManager.LayoutParams.WRAP_CONTENT : minWidth;
            try {
                // Any failure from updateViewLayout is ignored, so the window keeps its earlier
                // width.
                windowManager.updateViewLayout(dectorView, lp);
            } catch (Exception ignored) {
            }
        });
        ViewX.visible(dectorView);
    }

    /**
     * Close the view if it's showing, or don't show it if it isn't showing yet.
     * You do not normally have to call this.  Normally view will disappear on its own
     * after the appropriate duration.
     */
    public void cancel() {
        // Removes the pending auto-cancel and any show work still posted on this handler.
        handler.removeCallbacksAndMessages(null);
        Context context = this.context;
        if (context != null) {
            ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(this);
        }
        // getAndSet lets only one of several cancel calls remove the view.
        if (mAtomicShow.getAndSet(false)) {
            try {
                windowManager.removeViewImmediate(dectorView);
            } catch (Exception e) {
                Log.w(TAG, e.getMessage());
            }
        }
        if (animatorSet != null) animatorSet.cancel();
    }

    public boolean isShow() {
        return mAtomicShow.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the Activity this toast was made with dismisses it; the destruction of any other
        // Activity is ignored.
        if (context == activity) {
            cancel();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }


    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setText(CharSequence text) {
        this.text = text;
        mTextView = dectorView.findViewById(R.id.tv_text);
        mTextView.setText(this.text);
    }

    public void show() {
        // A finishing Activity gets no toast and no lifecycle registration.
        if (this.context instanceof Activity) {
            if (((Activity) this.context).isFinishing()) return;
        }
        Application application = ((Application) this.context.getApplicationContext());
        // Unregistering first keeps repeated shows from registering this toast more than once.
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
        // Drops the previous show's auto-cancel, so each show restarts the timer.
        handler.removeCallbacksAndMessages(null);
        ViewX.invisible(dectorView);
        if (!mAtomicShow.getAndSet(true)) {
            windowManager.addView(dectorView, layoutParams);
            // Creating the animator and taking the position snapshot run later on the main looper,
            // after this call returns.
            handler.post(() -> {
                createAnimator();
                int[] loc = new int[2];
                dectorView.getLocationInWindow(loc);
                mLocation = loc;
            });
        } else {
            int[] loc = new int[2];
            dectorView.getLocationInWindow(loc);
            // Position unchanged: the width is reset to WRAP_CONTENT and the view is shown at
            // once, so new text can size it again.
            if (loc[0] == mLocation[0] && loc[1] == mLocation[1]) {
                WindowManager.LayoutParams lp = layoutParams;
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                windowManager.updateViewLayout(dectorView, lp);
                ViewX.visible(dectorView);
            } else {
                // Position moved: the relayout waits for the view's next queued turn and
                // visibility for the turn after it, while the new position is stored now.
                dectorView.post(() -> {
                    WindowManager.LayoutParams lp = layoutParams;
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    windowManager.updateViewLayout(dectorView, lp);
                    dectorView.post(() -> ViewX.visible(dectorView));
                });
                mLocation = loc;
            }
        }
        // A duration of zero gives 1500 ms before cancel; any other value gives 2500 ms.
        handler.postDelayed(this::cancel, duration == 0 ? 1500 : 2500);
    }
}
