/*
 * Contract for the no-card-number delegate: a show/hide animation with its duration constant, and
 * the shared presenter.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.animation.Animator;

public interface AddBankCardNoneCardNumberDelegate {

    long ANIM_DURATION = 300L;

    Animator generateAnimation(boolean isHideAction, Animator.AnimatorListener animatorListener);

    void setPresenter(AddBankCardPresenter addBankCardPresenter);

}
