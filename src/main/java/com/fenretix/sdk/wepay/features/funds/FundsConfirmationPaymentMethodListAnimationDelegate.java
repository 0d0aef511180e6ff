/*
 * Slides the payment method list in or out and reports whether it is shown; callers pass a
 * listener for the slide's progress and end.
 */
package com.fenretix.sdk.wepay.features.funds;

import android.animation.AnimatorListenerAdapter;

/**
 * 支付方式列表动画效果
 */
public interface FundsConfirmationPaymentMethodListAnimationDelegate {

    void startFadeInAnimator(AnimatorListenerAdapter animatorListenerAdapter);

    void startFadeOutAnimator(AnimatorListenerAdapter animatorListenerAdapter);

    boolean isShowLayout();

    void setFundsConfirmationPresenter(FundsConfirmationPresenter presenter);
}
