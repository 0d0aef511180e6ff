/*
 * Slides the payment bottom sheet up and down by animating its translationY, with the resting
 * position chosen by the presenter's pay auth type: password and captcha types rest at 0, and
 * other types rest pushed down by the keyboard height. Lifecycle callbacks provide the activity
 * (onActivityCreated) and the views (onActivityInitView), and the presenter must be set before any
 * animation method runs, because each one reads the auth type. currentAnimator is shared by the
 * animation methods and the stop handler, so a new adjustment or activity shutdown can cancel
 * whatever is running. Clicks on the close and switch-method buttons arrive through a restricted
 * click listener that is held only between resume and pause; switching slides this sheet out and
 * then asks the payment method list delegate to slide its sheet in.
 */
package com.fenretix.sdk.wepay.features.funds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxInvisibleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxInvisibleActivityDelegateImpl;
import com.fenretix.sdk.wepay.widget.WbxNumberKeyboard;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;

public class FundsConfirmationOrderDetailAnimationDelegateImpl extends WbxActivityLifecycleDelegateAdapter implements FundsConfirmationOrderDetailAnimationDelegate, ViewX.OnClickRestrictedListener {

    /**
     * Payment method list sheet that is shown after this sheet slides out when the user switches
     * methods.
     */
    @InjectDelegate(FundsConfirmationPaymentMethodListAnimationDelegateImpl.class)
    private FundsConfirmationPaymentMethodListAnimationDelegate mPaymentMethodListAnimationDelegate;

    /**
     * Supplies the shadow color and the decor background color animator used by
     * animateTranslation.
     */
    @InjectDelegate(WbxInvisibleActivityDelegateImpl.class)
    private WbxInvisibleActivityDelegate mWbxInvisibleActivityDelegate;

    public FundsConfirmationPresenter presenter;


    /**
     * Set in onActivityCreated; used for the window decor background, the finishing check and back
     * press.
     */
    public Activity activity;
    public ViewGroup paymentAlertLayout;//收银台底部弹窗
    public ViewGroup switchPaymentMethodBtn;//切换支付方式的布局
    public WbxNumberKeyboard keyboardView;//密码键盘
    public ImageButton closeBtn;//弹窗关闭按钮

    //执行动画
    public Animator currentAnimator;
    //是否初始化了
    public boolean paymentBottomSheetInitialized = false;

    @Override
    public void setFundsConfirmationPresenter(FundsConfirmationPresenter presenter) {
        this.presenter = presenter;
    }

    //收银台底部弹窗显示动画
    @Override
    public void initializePaymentBottomSheetAnimation() {
        // Runs at most once, so repeated calls never restart the entry slide.
        if (paymentBottomSheetInitialized) return;
        paymentBottomSheetInitialized = true;

        // Posted so that it runs after layout, when the measured heights of the sheet and keyboard
        // are known; run immediately, both heights could still be 0.
        paymentAlertLayout.post(this::showPaymentBottomSheet);
    }

    private void showPaymentBottomSheet() {
        int animEnd = 0;

        PayAuthTypeBizProxy payAuthType = presenter.getPayAuthType();
        // Only non-password, non-captcha types end offset by the keyboard height; e.g. a 600px
        // sheet with a 300px keyboard slides from 600 to 300, leaving the bottom 300px off screen.
        if (payAuthType != PayAuthTypeBizProxy.PAY_PASSWORD && payAuthType != PayAuthTypeBizProxy.FORCE_PAY_PASSWORD && payAuthType != PayAuthTypeBizProxy.NEED_KAPTCHA) {
            animEnd = keyboardView.getMeasuredHeight();
        }

        //通过偏移量的方式指定动画
        ViewGroup animView = paymentAlertLayout;

        float startY = animView.getMeasuredHeight();
        float endY = animEnd;

        // The sheet becomes visible only when the slide starts, so it is never drawn at its
        // unshifted position before the first frame.
        AnimatorListenerAdapter onStart = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                ViewX.visible(paymentAlertLayout);
            }
        };

        Animator animator = ObjectAnimator.ofFloat(animView, "translationY", startY, endY);
        animator.addListener(new FundsConfirmationAnimatorListenerAdapter(this, onStart));
        // Kept so that onPostKeyboardAnimation and onActivityStopped can cancel this slide.
        currentAnimator = animator;
        ((ObjectAnimator) currentAnimator).setInterpolator(new LinearInterpolator());
        currentAnimator.setDuration(250);


        currentAnimator.start();
    }

    //根据支付认证方式调整弹窗偏移
    @Override
    public void onPostKeyboardAnimation() {
        // Before initialization, a started animator blocks the adjustment; once initialized, this
        // check is skipped and any running animator is cancelled below instead.
        if (!paymentBottomSheetInitialized) {
            if (currentAnimator != null && currentAnimator.isStarted()) return;
        }

        float currentAnimY = paymentAlertLayout.getTranslationY();

        int offset = 0;
        PayAuthTypeBizProxy payAuthType = presenter.getPayAuthType();

        // Password/captcha needs the keyboard on screen, so a sheet still pushed down (y > 0)
        // moves up; other types need it off screen, so a sheet at or above 0 moves down.
        if (payAuthType == PayAuthTypeBizProxy.PAY_PASSWORD || payAuthType == PayAuthTypeBizProxy.FORCE_PAY_PASSWORD || payAuthType == PayAuthTypeBizProxy.NEED_KAPTCHA) {
            //密码或验证码认证方式
            if (currentAnimY > 0) {
                offset = -keyboardView.getMeasuredHeight();
            }
        } else {
            if (currentAnimY <= 0) {
                offset = +keyboardView.getMeasuredHeight();
            }
        }

        // The sheet already sits at the rest position for this auth type.
        if (offset == 0) return;

        // Cancelled first so that two animators do not write translationY at the same time.
        if (currentAnimator != null) currentAnimator.cancel();
        // A negative offset targets 0 and a positive one targets the keyboard height; e.g.
        // password type at y=300 with a 300px keyboard animates from 300 to 0.
        ObjectAnimator offsetAnim = ObjectAnimator.ofFloat(paymentAlertLayout, "translationY", currentAnimY, offset < 0 ? 0 : keyboardView.getMeasuredHeight());
        offsetAnim.addListener(new FundsConfirmationAnimatorListenerAdapter(this, null));

        currentAnimator = offsetAnim;
        currentAnimator.setDuration(200);
        currentAnimator.start();
    }

    //弹窗是否已经显示，可能正在执行初始动画
    @Override
    public boolean isShowLayout() {
        float currentY = paymentAlertLayout.getTranslationY();
        PayAuthTypeBizProxy payAuthType = presenter.getPayAuthType();

        // Shown means at or above the rest position: password at y=0 gives true, but y=600
        // mid-entry gives false; other types with a 300px keyboard give true at y=300 and false at
        // y=450.
        if (payAuthType == PayAuthTypeBizProxy.PAY_PASSWORD || payAuthType == PayAuthTypeBizProxy.FORCE_PAY_PASSWORD || payAuthType == PayAuthTypeBizProxy.NEED_KAPTCHA) {
            //密码或验证码认证方式
            return (currentY <= 0);
        } else {
            return ((currentY - keyboardView.getMeasuredHeight()) <= 0);
        }
    }

    //弹窗向上滑动显示，需要监听动画结束回调时使用
    @Override
    public void startFadeInAnimator(AnimatorListenerAdapter listener) {
        // Before initialization nothing happens, and the listener is never called.
        if (!paymentBottomSheetInitialized) return;

        // 之前不显示
        if (!isShowLayout()) {
            // Slides in with isJumpIn true, so the decor background is set straight to the shadow
            // color and no color animation plays.
            animateTranslation(true, true, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    if (listener != null) {
                        listener.onAnimationStart(animator);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (listener != null) {
                        listener.onAnimationEnd(animator);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    if (listener != null) {
                        listener.onAnimationCancel(animator);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animator);
                    }
                }
            });
        } else {
            // Already shown: end is reported at once with a null animator, so listeners must
            // accept null.
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
        }
    }

    //动画向下隐藏
    //jumpOut:为true时直接设置背景阴影色，不执行背景色动画
    //listener:动画监听
    @Override
    public void startFadeOutAnimator(boolean jumpOut, AnimatorListenerAdapter listener) {
        // Before initialization nothing happens, and the listener is never called.
        if (!paymentBottomSheetInitialized) return;

        // 之前显示
        if (isShowLayout()) {
            // jumpOut true keeps the shadow background while sliding out; false fades it to 0
            // together with the slide.
            animateTranslation(false, jumpOut, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    if (listener != null) {
                        listener.onAnimationStart(animator);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (listener != null) {
                        listener.onAnimationEnd(animator);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    if (listener != null) {
                        listener.onAnimationCancel(animator);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animator);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
        }
    }

    /**
     * Builds and starts an AnimatorSet that slides the sheet between positions chosen by direction
     * and auth type, optionally fading the decor background.
     */
    public final void animateTranslation(boolean isFadeIn, boolean isJumpIn, Animator.AnimatorListener animatorListener) {
        if (!paymentBottomSheetInitialized) {
            if (currentAnimator != null && currentAnimator.isStarted()) {
                return;
            }
        }

        AnimatorSet animatorSet = new AnimatorSet();

        // 配置 Animation 之后的回调
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // currentAnimator points to the set only while it runs and is cleared on end or
                // cancel, so later cancels reach this set.
                currentAnimator = animator;

                if (animatorListener != null) {
                    animatorListener.onAnimationStart(animator);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                currentAnimator = null;
                animator.removeAllListeners();

                if (animatorListener != null) {
                    animatorListener.onAnimationEnd(animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                currentAnimator = null;

                if (animatorListener != null) {
                    animatorListener.onAnimationCancel(animator);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if (animatorListener != null) {
                    animatorListener.onAnimationRepeat(animator);
                }
            }
        });

        // 使用哪种 animation
        PayAuthTypeBizProxy payAuthType = presenter.getPayAuthType();

        float currentAnimY = paymentAlertLayout.getTranslationY();
        int animEnd = keyboardView.getMeasuredHeight();

        float[] yRange = null;

        // Password/captcha fade-in always restarts from the full sheet height to 0; other types go
        // from the current y to the keyboard height; hiding goes from the current y to the full
        // sheet height.
        if (isFadeIn) {
            //显示窗口
            if (payAuthType == PayAuthTypeBizProxy.PAY_PASSWORD || payAuthType == PayAuthTypeBizProxy.FORCE_PAY_PASSWORD || payAuthType == PayAuthTypeBizProxy.NEED_KAPTCHA) {
                //初始偏移量
                float startY = paymentAlertLayout.getMeasuredHeight();
                float endY = 0;
                yRange = new float[]{startY, endY};
            } else {
                yRange = new float[]{currentAnimY, animEnd};
            }
        } else {
            //隐藏窗口，滑到收银台底部
            yRange = new float[]{currentAnimY, paymentAlertLayout.getMeasuredHeight()};
        }

        // Fading in goes from 0 to the shadow color, and fading out from the shadow color to 0.
        int shadowColorInt = mWbxInvisibleActivityDelegate.getShadowColor().getColor();
        int[] colorsRange;
        if (isFadeIn) {
            colorsRange = new int[]{0, shadowColorInt};
        } else {
            colorsRange = new int[]{shadowColorInt, 0};
        }

        // 设置初始状态
        paymentAlertLayout.setTranslationY(yRange[0]);

        // 配置 paymentAlertLayout 的 ObjectAnimator
        ObjectAnimator paymentAlertLayoutYAnim = ObjectAnimator.ofFloat(paymentAlertLayout, "translationY", yRange);
        paymentAlertLayoutYAnim.setInterpolator(new LinearInterpolator());
        paymentAlertLayoutYAnim.setDuration(200);

        // With a jump the background stays at the shadow color; otherwise it is set to the end
        // color, which for a hide is then animated from the shadow color down to 0.
        if (isJumpIn) {
            activity.getWindow().getDecorView().setBackgroundColor(shadowColorInt);
        } else {
            activity.getWindow().getDecorView().setBackgroundColor(colorsRange[1]);
        }

        // The background animation plays only for a hide without jump; every other case only
        // slides.
        if (isFadeIn || isJumpIn) {
            animatorSet.play(paymentAlertLayoutYAnim);
        } else {
            Animator backgroundAnim = mWbxInvisibleActivityDelegate.getDecorViewBackgroundColorAnim(colorsRange);

            animatorSet.playTogether(backgroundAnim, paymentAlertLayoutYAnim);
        }

        // On a finishing activity the set never starts, so none of its callbacks fire and any
        // end-dependent listener is not called.
        if (!activity.isFinishing()) {
            animatorSet.start();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityInitView(Activity activity) {
        // These lookups must run before any animation or click method, since those read these
        // fields without null checks.
        this.paymentAlertLayout = activity.findViewById(R.id.paymentAlertLayout);
        this.switchPaymentMethodBtn = activity.findViewById(R.id.switchPaymentMethodBtn);
        this.keyboardView = activity.findViewById(R.id.keyboardView);
        this.closeBtn = activity.findViewById(R.id.closeBtn);
    }


    @Override
    public void onActivityResumed(Activity activity) {
        // Clicks are handled only while resumed; onActivityPaused removes the listener again.
        ViewX.setOnClickRestrictedListener(this, closeBtn, switchPaymentMethodBtn);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ViewX.setOnClickRestrictedListener(null, closeBtn, switchPaymentMethodBtn);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isFinishing()) {
            // The running sheet animation is cancelled only when the activity is finishing, not on
            // an ordinary stop.
            ObjectX.safeRun(currentAnimator, Animator::cancel);
        }
    }


    @Override
    public void onClickRestricted(View v) {
        if (switchPaymentMethodBtn == v) {
            // Switching is disabled in fixed mode.
            if (presenter.isFixedMode()) return;

            // With no payment method the user is sent to bind a card; otherwise this sheet slides
            // out, keeping the shadow, and the method list slides in once it ends.
            if (presenter.getFirstPaymentMethod() == null) {
                // 没有支付方式, 去绑卡
                presenter.toBindNewBankCard();
            } else {
                startFadeOutAnimator(true, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mPaymentMethodListAnimationDelegate.startFadeInAnimator(null);
                    }
                });
            }

        } else if (closeBtn == v) {
            // Closing goes through the activity's normal back press handling.
            this.activity.onBackPressed();
        }
    }
}
