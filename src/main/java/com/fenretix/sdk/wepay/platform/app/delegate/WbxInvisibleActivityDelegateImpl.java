/*
 * Makes the activity window a dimmed overlay. On create it gives the window a transparent status
 * bar with a full-screen layout and clears the decor background. After a short delay it animates
 * the background from transparent to the ShadowColor. On finish, or on a pending transition with a
 * nonzero exit animation, the background goes back to transparent. The colour is read at create
 * time, so setShadowColorBeginCreated must come before onActivityCreated.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.utlis.ShadowColor;
import com.google.android.material.animation.ArgbEvaluatorCompat;

public class WbxInvisibleActivityDelegateImpl extends WbxActivityLifecycleDelegateAdapter implements WbxInvisibleActivityDelegate {

    private Activity mActivity;
    /**
     * Default shadow, used unless setShadowColorBeginCreated runs before onActivityCreated.
     */
    private ShadowColor mShadowColor = ShadowColor.P50;

    private ObjectAnimator argbAnimator;

    //沉浸式状态栏
    private static void onInvasionStatusBar(Window window) {
        int uiOptions = window.getDecorView().getSystemUiVisibility();
        // These layout flags let content draw under the status bar while keeping insets stable.
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(uiOptions);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @NonNull
    @Override
    public ObjectAnimator getDecorViewBackgroundColorAnim(int[] argb) {
        // Animates the decor view through its setBackgroundColor setter, which is found from the
        // property name "backgroundColor"; it reads mActivity, so it works only after
        // onActivityCreated.
        ObjectAnimator argbAnimator = ObjectAnimator.ofInt(mActivity.getWindow().getDecorView(), "backgroundColor", argb);
        argbAnimator.setDuration(mActivity.getResources()
                .getInteger(android.R.integer.config_shortAnimTime));
        // ArgbEvaluatorCompat blends each colour channel, whereas the default int evaluator would
        // step through unrelated colours between the two packed values.
        argbAnimator.setEvaluator(ArgbEvaluatorCompat.getInstance());
        return argbAnimator;
    }

    @Override
    public ShadowColor getShadowColor() {
        return mShadowColor;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        this.mActivity = activity;
        onInvasionStatusBar(activity.getWindow());
        activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        argbAnimator = getDecorViewBackgroundColorAnim(new int[]{
                Color.TRANSPARENT
                , mShadowColor.getColor()
        });

        // The start delay equals the duration, so the dimming starts one short animation time
        // after creation and takes one more to finish.
        argbAnimator.setStartDelay(activity.getResources()
                .getInteger(android.R.integer.config_shortAnimTime));
        argbAnimator.start();
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (argbAnimator != null) {
            // Cancelled so the animator stops updating the decor view after destruction.
            argbAnimator.cancel();
            argbAnimator = null;
        }
        this.mActivity = null;
    }

    @Override
    public void onActivityFinish(@NonNull Activity activity) {
        // Posted to the UI thread because it changes a view.
        activity.runOnUiThread(() -> activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT));
    }

    @Override
    public void onActivityOverridePendingTransition(@NonNull Activity activity, int enterAnim, int exitAnim) {
        // An exitAnim of 0 means no exit animation, so the background is cleared only when one
        // plays.
        if (exitAnim != 0) {
            activity.getWindow().getDecorView()
                    .setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void setShadowColorBeginCreated(ShadowColor shadowColor) {
        this.mShadowColor = shadowColor;
    }
}
