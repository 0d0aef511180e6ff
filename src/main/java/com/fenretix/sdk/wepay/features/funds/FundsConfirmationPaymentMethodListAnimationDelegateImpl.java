/*
 * Slides the payment method list in from the right edge and back out, and on back press closes it
 * and returns to the order detail view. Visibility is tracked only by the layout's translationX:
 * the layout starts one screen width to the right and counts as shown only at exactly 0. One
 * animator runs at a time and is kept in the animator field from start to end. The fade methods
 * call back at once when the layout is already in the wanted state. The close button takes the
 * same path as the back key.
 */
package com.fenretix.sdk.wepay.features.funds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Supplier;
import com.fenretix.utils.staruct.Size;

/**
 * 支付方式列表动画效果
 */
public class FundsConfirmationPaymentMethodListAnimationDelegateImpl
        extends WbxActivityLifecycleDelegateAdapter
        implements FundsConfirmationPaymentMethodListAnimationDelegate, ViewX.OnClickRestrictedListener {

    public Activity activity;
    public FundsConfirmationPresenter presenter;

    /**
     * Injected sibling delegate, used to slide the order detail back in after the list slides out
     * on back press.
     */
    @InjectDelegate(FundsConfirmationOrderDetailAnimationDelegateImpl.class)
    private FundsConfirmationOrderDetailAnimationDelegate mOrderDetailAnimationDelegate;

    public LinearLayoutCompat layout;
    public ImageButton closeButton;

    /**
     * Returns at once while another slide is running, so a second request during the 150 ms slide
     * is dropped rather than queued, and its listener gets no callback.
     */
    public final void animateLayout(boolean show, final AnimatorListenerAdapter listenerAdapter) {
        if (this.animator != null && this.animator.isStarted()) {
            return;
        }
        ObjectAnimator animator;
        Size screenSize = AndroidX.getScreenSize();
        if (show) {
            // On a 1080 px wide screen, showing animates translationX from 1080 to 0, and hiding
            // animates from 0 to 1080.
            animator = ObjectAnimator.ofFloat(layout, "translationX", screenSize.getWidth(), 0);
        } else {
            animator = ObjectAnimator.ofFloat(layout, "translationX", 0, screenSize.getWidth());
        }

        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Listeners are removed and the field is cleared here, which frees animateLayout
                // for the next call. This also runs after a cancel, because cancelling an Android
                // Animator ends it too.
                animation.removeAllListeners();
                FundsConfirmationPaymentMethodListAnimationDelegateImpl.this.animator = null;
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationPause(Animator animation) {
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationPause(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationRepeat(animation);
                }
            }

            @Override
            public void onAnimationResume(Animator animation) {
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationResume(animation);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The field is set at start rather than creation. The layout is made visible here
                // because onActivityInitViewData leaves it invisible.
                FundsConfirmationPaymentMethodListAnimationDelegateImpl.this.animator = animation;
                ViewX.visible(layout);
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationStart(animation);
                }
            }
        });
        animator.start();
    }

    public Animator animator;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityInitView(Activity activity) {
        layout = activity.findViewById(R.id.paymentCardListLayout);
        closeButton = activity.findViewById(R.id.closePaymentCardListLayoutBtn);
    }

    @Override
    public void onClickRestricted(View v) {
        if (closeButton == v) {
            // Goes through onBackPressed so the close button takes the same path as the back key.
            this.activity.onBackPressed();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The click listener is attached only while the activity is resumed and is removed in
        // onActivityPaused.
        ViewX.setOnClickRestrictedListener(this, closeButton);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ViewX.setOnClickRestrictedListener(null, closeButton);
    }

    @Override
    public void onActivityInitViewData(Activity activity, Bundle savedInstanceState) {
        // Starts invisible and parked one screen width to the right, so isShowLayout stays false
        // until a slide-in completes.
        ViewX.invisible(layout);
        Size screenSize = AndroidX.getScreenSize();
        layout.setTranslationX(screenSize.getWidth());
    }

    @Override
    public void startFadeInAnimator(AnimatorListenerAdapter animatorListenerAdapter) {
        // When the list is already shown, the listener's onAnimationEnd is called directly with a
        // null animation.
        if (!isShowLayout()) {
            animateLayout(true, animatorListenerAdapter);
        } else if (animatorListenerAdapter != null) {
            animatorListenerAdapter.onAnimationEnd(null);
        }
    }

    @Override
    public void startFadeOutAnimator(AnimatorListenerAdapter animatorListenerAdapter) {
        if (isShowLayout()) {
            animateLayout(false, animatorListenerAdapter);
        } else if (animatorListenerAdapter != null) {
            animatorListenerAdapter.onAnimationEnd(null);
        }
    }

    @Override
    public boolean isShowLayout() {
        // Uses an exact comparison, so the layout counts as not shown while a slide is midway, and
        // a back press then falls through to default handling.
        return layout.getTranslationX() == 0;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Stops a running slide so it does not keep animating a destroyed activity's view.
        ObjectX.safeRun(this.animator, Animator::cancel);
    }

    @Override
    public void setFundsConfirmationPresenter(FundsConfirmationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleActivityBackPressed(Activity activity, Supplier<Boolean> delegateSupplier) {
        // While the list is shown, consumes the back press: the list slides out, then the order
        // detail slides in. Otherwise the default handling runs.
        if (isShowLayout()) {
            startFadeOutAnimator(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mOrderDetailAnimationDelegate.startFadeInAnimator(null);
                }
            });
            return true;
        }
        return super.handleActivityBackPressed(activity, delegateSupplier);
    }
}
