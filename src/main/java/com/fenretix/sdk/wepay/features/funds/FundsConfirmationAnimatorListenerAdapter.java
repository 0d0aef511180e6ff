/*
 * Wraps an optional AnimatorListenerAdapter and forwards each of the six animation callbacks it
 * overrides (start, end, cancel, repeat, pause, resume) to it, so callers can attach a listener to
 * an animator without checking it for null themselves.
 */
package com.fenretix.sdk.wepay.features.funds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FundsConfirmationAnimatorListenerAdapter extends AnimatorListenerAdapter {

    public final AnimatorListenerAdapter listener;

    public FundsConfirmationAnimatorListenerAdapter(FundsConfirmationOrderDetailAnimationDelegateImpl delegate, AnimatorListenerAdapter listener) {
        // A null listener is allowed; each override below checks it before forwarding, which makes
        // the adapter do nothing.
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (listener != null) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (listener != null) {
            listener.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (listener != null) {
            listener.onAnimationRepeat(animation);
        }
    }

    @Override
    public void onAnimationPause(Animator animation) {
        if (listener != null) {
            listener.onAnimationPause(animation);
        }
    }

    @Override
    public void onAnimationResume(Animator animation) {
        if (listener != null) {
            listener.onAnimationResume(animation);
        }
    }
}
