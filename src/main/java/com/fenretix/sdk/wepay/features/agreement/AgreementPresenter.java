/*
 * Confirms a chosen agreement with the server and returns it to the calling activity, and drives
 * two view animations: a slide of a view back to its resting position, and a hint that fades in,
 * holds and fades out. Each animator field stays non-null until its own end or cancel callback
 * clears it, and while it is set, a new request for that animation does nothing. The paused flag,
 * set by onActivityPause and onActivityResume, decides whether a new animator starts at once or
 * waits for the next resume. onDestroy cancels whatever animation is still running.
 */
package com.fenretix.sdk.wepay.features.agreement;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.domain.bean.AgreementBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.AgreementConfirmReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ViewX;

public class AgreementPresenter
        extends AbstractWbxMixinDelegatePresenter<AgreementApi>
        implements AgreementPresenterApi {

    /**
     * Set when the hint animation is built and cleared by its end or cancel callback; blocks a
     * second hint animation in between.
     */
    public AnimatorSet hintAnimatorSet;
    /**
     * True between onActivityPause and onActivityResume; animators built while it is set are not
     * started.
     */
    public boolean paused;
    /**
     * Follows the same lifetime rule as hintAnimatorSet, for the slide animation.
     */
    public ObjectAnimator translationAnimator;

    @Override
    public void agreementConfirm(AgreementBean agreementBean) {
        // The loading indicator stays on until the response callback turns it off.
        handlerLoading(true);
        DebugLogUtils.e(agreementBean.toString());
        // Records a tracking point tagged with the evoke code before the request is sent.
        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起证书确认请求");
        getWePayApi().agreementConfirm(
                new AgreementConfirmReq(agreementBean.getId()),
                response -> {
                    handlerLoading(false);
                    String cause = response.getCause();
                    // Tracks the returned status and cause on every response, whatever the status.
                    UserBehaviorTrackService.point(
                            bundleDelegateProxy.getEvokeCode().name(),
                            "证书确认请求成功",
                            MapX.toMap(new Pair<>("status", response.getStatus())),
                            null,
                            MapX.toMap(new Pair<>("cause", cause))
                    );
                    if (NetworkApiStatus.SUCCESS == response.getStatus()) {
                        // Relies on the presenter's context being the hosting Activity; the
                        // confirmed bean goes back under KEY_BEAN with RESULT_OK, and the activity
                        // closes.
                        Activity activity = (Activity) getContext();
                        activity.setResult(
                                Activity.RESULT_OK,
                                new Intent().putExtra("KEY_BEAN", agreementBean)
                        );
                        activity.finish();
                    } else {
                        // A non-success status leaves the activity open and shows the server's
                        // cause.
                        AndroidX.showToast(getContext(), response.getCause());
                    }
                },
                failure -> {
                    UserBehaviorTrackService.point(
                            bundleDelegateProxy.getEvokeCode().name(),
                            "证书确认请求失败",
                            null,
                            null,
                            MapX.toMap(new Pair<>("cause", failure.getCause()))
                    );
                    // A network failure is tracked with the failure's cause and then passed to the
                    // shared handleFailure.
                    handleFailure(failure);
                }
        );
    }

    @Override
    public void onActivityPause() {
        paused = true;
    }

    @Override
    public void onActivityResume() {
        paused = false;
        // Starts animators that were built while paused; an animator that is already running
        // reports isStarted as true and is left alone.
        if (hintAnimatorSet != null && !hintAnimatorSet.isStarted()) {
            hintAnimatorSet.start();
        }
        if (translationAnimator != null && !translationAnimator.isStarted()) {
            translationAnimator.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any animation still running when the presenter is destroyed.
        if (translationAnimator != null) {
            translationAnimator.cancel();
        }
        if (hintAnimatorSet != null) {
            hintAnimatorSet.cancel();
        }
    }

    @Override
    public void setAttach(Activity activity) {
    }

    @Override
    public void showBottomConfirmAnimation(View targetView) {
        // While a slide exists, whether running or waiting for resume, the new call is ignored.
        if (translationAnimator != null) {
            return;
        }
        if (targetView != null) {
            // Animates from the view's current vertical offset back to 0, its laid-out position; a
            // view offset 300 px down moves up 300 px.
            translationAnimator = ObjectAnimator.ofFloat(targetView, "translationY",
                    targetView.getTranslationY(), 0);
            translationAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Removing the listeners and clearing the field lets a later call build a
                    // fresh animator.
                    animation.removeAllListeners();
                    translationAnimator = null;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Normal completion uses the same cleanup as a cancel.
                    onAnimationCancel(animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // The view becomes visible only when the slide starts, so a view that is
                    // hidden beforehand stays hidden until then.
                    Object targetObject = ((ObjectAnimator) animation).getTarget();
                    if (targetObject instanceof View) {
                        ViewX.visible((View) targetObject);
                    }
                }
            });
            translationAnimator.setInterpolator(new DecelerateInterpolator());
            translationAnimator.setDuration(targetView.getResources()
                    .getInteger(android.R.integer.config_longAnimTime));
            if (!paused) {
                translationAnimator.start();
            }
        }
    }

    @Override
    public void showCenterHintAnimation(View targetView) {
        // Ignored while a hint animation exists.
        if (hintAnimatorSet != null) {
            return;
        }
        if (targetView != null) {
            // The platform's medium animation time serves both as the delay before the hint and as
            // the length of each fade.
            final long defaultTime = targetView.getResources()
                    .getInteger(android.R.integer.config_mediumAnimTime);
            // The hint is built after a delay of defaultTime and is skipped if the hosting
            // activity is already finishing by then.
            targetView.postDelayed(() -> {
                if (getContext() instanceof Activity) {
                    if (((Activity) getContext()).isFinishing()) {
                        return;
                    }
                }
                hintAnimatorSet = new AnimatorSet();
                ObjectAnimator invisibleToVisible = ObjectAnimator.ofFloat(targetView, "alpha", 0, 1).setDuration(defaultTime);
                // Holds full opacity for 2300 ms between the fades; with a 400 ms medium time, the
                // hint starts 400 ms after the call and ends about 3500 ms after it (400 + 400 +
                // 2300 + 400).
                ObjectAnimator visibleToVisible = ObjectAnimator.ofFloat(targetView, "alpha", 1, 1).setDuration(2300);
                ObjectAnimator visibleToInvisible = ObjectAnimator.ofFloat(targetView, "alpha", 1, 0).setDuration(defaultTime);
                hintAnimatorSet.playSequentially(
                        invisibleToVisible,
                        visibleToVisible,
                        visibleToInvisible
                );
                hintAnimatorSet.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animation.removeAllListeners();
                        hintAnimatorSet = null;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onAnimationCancel(animation);
                        // After a normal end the view is also made invisible; a cancel leaves its
                        // visibility unchanged.
                        ViewX.invisible(targetView);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        ViewX.visible(targetView);
                    }
                });
                // The set passes this interpolator to each of its three child animations.
                hintAnimatorSet.setInterpolator(new DecelerateInterpolator());
                // When paused, the set waits for onActivityResume to start it.
                if (!paused) {
                    hintAnimatorSet.start();
                }
            }, defaultTime);

        }
    }
}
