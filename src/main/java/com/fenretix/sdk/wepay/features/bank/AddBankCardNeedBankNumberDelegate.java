/*
 * Contract for the card-number entry delegate of the add-bank-card screen: error tips, switching
 * to manual card-number input and a show/hide animation, all driven by the shared presenter.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.animation.Animator;

public interface AddBankCardNeedBankNumberDelegate {

    int NEED_REDIRECT_REQUEST = 100;

    int QUERY_BANK_CARD_FIXED_LENGTH = 10;

    long ANIM_DURATION = 300L;

    void onEffectErrorTipAddBankCardNumber();

    void onEffectErrorTipAddBankPhoneNumber();

    void showManualInputCardNumberLayout();

    Animator generateAnimation(boolean isHideAction, Animator.AnimatorListener animatorListener);

    void setPresenter(AddBankCardPresenter addBankCardPresenter);

}
