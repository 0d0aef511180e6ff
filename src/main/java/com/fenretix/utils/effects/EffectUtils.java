/*
 * Shows a temporary overlay view over a target view and animates it; startBorderErrorTip uses it
 * for a blinking red border. boot posts a runnable that adds an ObserveDetachedFromWindowView at
 * the target's bounds, gives it a generated background, points every animator at it and plays them
 * together. One teardown listener, shared through an AtomicReference, removes the overlay, cancels
 * the set, unposts the runnable and unregisters the activity callback. It runs when the set ends
 * or is cancelled, when the hosting activity is destroyed, when the overlay has no parent, and
 * when a newer boot on the same view replaces this one. Two view tags hold the current AnimatorSet
 * and overlay so a later call can stop the earlier one.
 */
package com.fenretix.utils.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;

import com.fenretix.sdk.wepay.R;
import com.fenretix.utils.function.Supplier;
import com.fenretix.utils.widget.ObserveDetachedFromWindowView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class EffectUtils {
    public static void boot(View target, Supplier<Drawable> generate, Animator... anims){
        if(target == null) return ;
        Context context = target.getContext();
        Application application = (Application) context.getApplicationContext();
        AtomicBoolean isDetachedFromWindow = new AtomicBoolean(false);
        // previous animator set must be canceled.
        Object o1 = target.getTag(R.id.ehk_utils_tag_effect_animator_set);
        // A running earlier set reports cancel to its listener, which runs that call's teardown.
        if (o1 instanceof AnimatorSet) {
            ((AnimatorSet) o1).cancel();
        }
        // previous view must be detached.
        Object tag = target.getTag(R.id.ehk_utils_tag_effect_child_view);
        AtomicReference<ObserveDetachedFromWindowView> view = new AtomicReference<>();
        // The earlier overlay's stored teardown is also run directly, which removes that overlay
        // from its parent.
        if (tag instanceof ObserveDetachedFromWindowView) {
            ObserveDetachedFromWindowView ov = (ObserveDetachedFromWindowView) tag;
            ObserveDetachedFromWindowView.OnDetachedFromWindowListener listener = ov.getOnDetachedFromWindowListener();
            if (listener != null) {
                listener.onDetachedFromWindow(ov);
            }
        }
        AtomicReference<ObserveDetachedFromWindowView.OnDetachedFromWindowListener> listener = new AtomicReference<>();
        AnimatorSet animatorSet = new AnimatorSet();
        // Tagging the new set at once lets the posted runnable, and any later boot, tell whether
        // this call is still the current one.
        target.setTag(R.id.ehk_utils_tag_effect_animator_set, animatorSet);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                // End and cancel both lead here, so teardown runs when the animation stops for
                // either reason.
                animation.removeAllListeners();
                listener.get().onDetachedFromWindow(view.get());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationCancel(animation);
            }

        });
        ActivityLifecycleCallbacksAdapter alc = new ActivityLifecycleCallbacksAdapter(){

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Identity check: only the activity that is this view's context triggers teardown.
                if(context == activity){
                    listener.get().onDetachedFromWindow(view.get());
                }
            }
        };
        Runnable r = () -> {
            // A newer boot retagged the view before this runnable ran; no overlay is attached yet,
            // so teardown gets null.
            if (target.getTag(R.id.ehk_utils_tag_effect_animator_set) != animatorSet) {
                listener.get().onDetachedFromWindow(null);
                return;
            }
            // The layout params must be MarginLayoutParams, or this cast throws.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            // in order to be consistent with the target, it must be offset according to the margin of the target.
            float left = target.getX() - layoutParams.leftMargin;
            // E.g. getX() 50 with leftMargin 16 gives left 34; top is worked out the same way with
            // topMargin.
            float top = target.getY() - layoutParams.topMargin;
            int width = target.getMeasuredWidth();
            int height = target.getMeasuredHeight();
            // The overlay keeps the shared teardown, which the next boot reads back through the
            // child-view tag.
            ObserveDetachedFromWindowView ov = new ObserveDetachedFromWindowView(context, left, top, listener.get());
            ov.setClickable(false);
            ov.setFocusableInTouchMode(false);
            target.setTag(R.id.ehk_utils_tag_effect_child_view, ov);
            view.set(ov);
            // Added as a child when the target is a ViewGroup, otherwise as a sibling in the
            // target's parent, sized to the target's measured width and height.
            if(target instanceof ViewGroup){
                ((ViewGroup) target).addView(ov, width, height);
            }else if(target.getParent() instanceof ViewGroup){
                ViewGroup pp = (ViewGroup) target.getParent();
                pp.addView(ov, width, height);
            }
            // An overlay without a parent was added nowhere, so it is torn down at once.
            if(ov.getParent() instanceof ViewGroup){
                Drawable drawable = generate.get();
                ov.setBackground(drawable);
                int length = anims.length;
                for(int index = 0; index < length; index++){
                    Animator a = anims[index];
                    // The caller's animators are retargeted in place, so passing them to another
                    // boot moves them to the newer overlay.
                    a.setTarget(ov);
                }
                animatorSet.playTogether(anims);
                animatorSet.start();
            }else{
                listener.get().onDetachedFromWindow(ov);
            }
        };
        // Teardown; v is the overlay, or null when none was attached.
        listener.set((v) -> {
            target.setTag(R.id.ehk_utils_tag_effect_child_view, null);
            // Unhooks this listener from the overlay before the overlay is removed below.
            if (view.get() != null) view.get().setOnDetachedFromWindowListener(null);
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            isDetachedFromWindow.set(true);
            // Stops the runnable if it has not run yet.
            target.removeCallbacks(r);
                    if (v != null) {
                        ViewParent pp = v.getParent();
                        if (pp instanceof ViewGroup) {
                            ViewGroup xx = (ViewGroup) pp;
                            int animRlIndex = xx.indexOfChild(v);
                            if (animRlIndex >= 0) {
                                xx.removeViewAt(animRlIndex);
                            }
                            v.setVisibility(View.GONE);
                        }
                    }
            // Uses the same condition as the registration below, so only a registered callback is
            // removed.
            if(context instanceof Activity){
                application.unregisterActivityLifecycleCallbacks(alc);
            }
        });
        if(context instanceof Activity){
            application.registerActivityLifecycleCallbacks(alc);
        }
        // Defers building the overlay to the view's message queue.
        target.post(r);
    }

    public static void startBorderErrorTip(View target){
        startBorderErrorTip(target, 2, 350);
    }
    public static void startBorderErrorTip(View target, int repeat, int duration){
        int h = target.getHeight();
        int w = target.getWidth();
        // E.g. a 48x300 view gets 48/16 = 3; a 320x400 view gets 20, capped at 10; a view not yet
        // laid out gets 0.
        int strokeWidth = Math.min(Math.min(h, w) / 16, 10);
        startBorderErrorTip(target, strokeWidth, Color.RED, repeat, duration);
    }
    public static void startBorderErrorTip(View target, int strokeWidth, int strokeColor, int repeat, int duration){
        ArrayList<Animator> anims = new ArrayList<>();
        // There is no target yet; boot points the animator at the overlay. With repeat 2 and
        // duration 350, the fade-in runs three times, about 1050 ms.
        ObjectAnimator y = ObjectAnimator.ofFloat(null, "alpha", 0.F, 1.F);
        y.setRepeatCount(repeat);
        y.setDuration(duration);
        y.setInterpolator(new LinearInterpolator());
        anims.add(y);
        EffectUtils.boot(target, () -> {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(10);
            gd.setStroke(strokeWidth, strokeColor);
            return gd;
        }, anims.toArray(new Animator[0]));
    }

    /**
     * No-op callbacks, so a subclass overrides only what it needs; the private constructor means
     * only code inside EffectUtils can create one.
     */
    public static class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks{

        private ActivityLifecycleCallbacksAdapter() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
