/*
 * Slides a bottom-sheet container by animating its translationY between 0 (shown) and its measured
 * height (hidden), and requests camera permission for face verification. As a lifecycle delegate,
 * it gets the activity in onActivityCreated, which must run before any permission or show/hide
 * call. attachContainer must supply the view before any show, hide or position query. A single
 * currentAnimator is tracked, and each new slide cancels the running one.
 */
package com.fenretix.sdk.wepay.features.sensetime;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.fenretix.permissions.PermissionSettings;
import com.fenretix.permissions.PermissionUtils;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegateImpl;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Blocker;

public class WbxFaceAuthResultAnimationDelegateImpl extends WbxActivityLifecycleDelegateAdapter implements WbxFaceAuthResultAnimationDelegate {

    @InjectDelegate(WbxBundleActivityDelegateImpl.class)
    private WbxBundleActivityDelegate mWbxBundle;

    @InjectDelegate(WbxFailureHandlerActivityDelegateImpl.class)
    private WbxFailureHandlerActivityDelegate mWbxFailureHandler;

    public Activity activity;
    public Animator currentAnimator;
    public View container;

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);

        // Only a finishing activity cancels the running slide; a plain stop leaves it running.
        if (activity.isFinishing() && currentAnimator != null && currentAnimator.isStarted()) {
            currentAnimator.cancel();
            currentAnimator.removeAllListeners();
        }
    }

    @Override
    public void attachContainer(View container) {
        this.container = container;

        // A null container is only logged, but the show/hide methods and position queries need a
        // non-null one.
        if (container == null) {
            Log.e("WBX-FACE-ANIM", "setContainer: Container is null");
        }
    }

    @Override
    public void checkFaceVerifyPermission(Blocker callBack) {
        // callBack runs once permission is granted; the first lambda shows a dialog with each
        // group's getDeniedHint text, and the second calls goGrant with getNeverHint text.
        PermissionSettings.INSTANCE.requestPermission(activity, PermissionUtils.getReadMediaImagesPermissionWithPermissions(Manifest.permission.CAMERA),
                callBack,
                targets -> PermissionSettings.INSTANCE.showAlertDialog(activity, WbxSdkConstants.WbxCustomPermission.toHintMessage(targets, group -> WalletPay.getCustomPermission().getDeniedHint(group)), null),
                targets -> PermissionSettings.INSTANCE.goGrant(activity, WbxSdkConstants.WbxCustomPermission.toHintMessage(targets, group -> WalletPay.getCustomPermission().getNeverHint(group))));
    }

    @Override
    public void hideFaceVerifyBottomSheet(Blocker callBack) {
        // An already hidden sheet counts as done, so the callback runs at once.
        if (isHideBottomSheet()) {
            ObjectX.safeRun(callBack, Blocker::block);
            return;
        }

        // A hide that was already requested is not restarted, and this call's callback is dropped.
        if (bottomSheetStatus == WbxFaceAuthResultAnimationDelegateImpl.BottomSheetStatus.HIDING)
            return;

        bottomSheetStatus = WbxFaceAuthResultAnimationDelegateImpl.BottomSheetStatus.HIDING;

        // Cancelling stops a show midway, and animateHide starts from the current translationY, so
        // the sheet reverses from where it is.
        if (currentAnimator != null && currentAnimator.isStarted()) {
            currentAnimator.cancel();
            currentAnimator.removeAllListeners();
        }

        // The status changes on the caller's thread, but the animator is built and started on the
        // UI thread.
        activity.runOnUiThread(() -> animateHide(callBack));
    }

    @Override
    public boolean isHideBottomSheet() {
        // Example: with height 600, a translationY of 600 means hidden; before layout both values
        // are 0, so the sheet reads as both hidden and shown.
        return container.getTranslationY() >= container.getMeasuredHeight();
    }

    @Override
    public boolean isShowBottomSheet() {
        return container.getTranslationY() <= 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void showFaceVerifyBottomSheet(Blocker callBack) {
        // An already shown sheet returns without running callBack, unlike
        // hideFaceVerifyBottomSheet.
        if (isShowBottomSheet()) {
            return;
        }

        if (bottomSheetStatus == BottomSheetStatus.SHOWING)
            return;

        bottomSheetStatus = BottomSheetStatus.SHOWING;

        if (currentAnimator != null && currentAnimator.isStarted()) {
            currentAnimator.cancel();
            currentAnimator.removeAllListeners();
        }

        activity.runOnUiThread(() -> animateShow(callBack));
    }

    private void animateHide(Blocker callBack) {
        // The end value is the height measured now, so a later change in height does not move the
        // target.
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", container.getTranslationY(), container.getMeasuredHeight());

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Listeners are cleared before calling back, so this animator cannot run callBack
                // again.
                animation.removeAllListeners();

                if (callBack != null)
                    callBack.block();
            }
        });
        animator.setDuration(200);

        currentAnimator = animator;

        animator.start();
    }

    private void animateShow(Blocker callBack) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", container.getTranslationY(), 0);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                animation.removeAllListeners();

                if (callBack != null) {
                    callBack.block();
                }
            }
        });
        animator.setDuration(200);

        currentAnimator = animator;

        animator.start();
    }

    /**
     * Null until the first request, it keeps the last requested direction and is never reset when
     * a slide ends.
     */
    public BottomSheetStatus bottomSheetStatus;

    public enum BottomSheetStatus {
        SHOWING,
        HIDING
    }
}
