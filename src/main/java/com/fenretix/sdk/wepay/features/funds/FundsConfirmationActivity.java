/*
 * A dialog-style confirmation screen built from one presenter and several delegates: order detail,
 * payment method list, SMS captcha, two animation delegates and face verification. onCreate links
 * the presenter and each injected delegate in both directions before running the base setup. Back
 * presses that the base class does not consume open a leave dialog whose wording depends on the
 * evoke code. Choosing to waive reports a CANCEL result and closes the screen; choosing to
 * continue fades the order detail back in.
 */
package com.fenretix.sdk.wepay.features.funds;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.features.sensetime.WbxFaceAuthResultAnimationDelegateImpl;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.platform.app.WbxBizDialogBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;

/**
 * WbxFaceAuthResultAnimationDelegateImpl is registered here but has no injected field in this
 * class, so the activity never calls it directly.
 */
@MixinPresenter(FundsConfirmationPresenterImpl.class)
@WbxMixinActivityDelegate(value = {
        FundsConfirmationOrderDetailDelegateImpl.class,
        FundsConfirmationPaymentMethodListDelegateImpl.class,
        FundsConfirmationOrderDetailSmsCaptchaObxDelegateImpl.class,
        FundsConfirmationOrderDetailAnimationDelegateImpl.class,
        FundsConfirmationPaymentMethodListAnimationDelegateImpl.class,
        FundsConfirmationFaceVerifyDelegateImpl.class,
        WbxFaceAuthResultAnimationDelegateImpl.class
}, append = true)
public class FundsConfirmationActivity extends WbxBizDialogBaseAppCompatActivity implements FundsConfirmationView {


    // onCreate dereferences this and every delegate field before calling super.onCreate, so
    // injection must already have filled them by then.
    @InjectPresenter
    private FundsConfirmationPresenter mPresenter;


    @InjectDelegate(FundsConfirmationOrderDetailDelegateImpl.class)
    public FundsConfirmationOrderDetailDelegate mOrderDetailDelegate;
    @InjectDelegate(FundsConfirmationPaymentMethodListDelegateImpl.class)
    public FundsConfirmationPaymentMethodListDelegate mPaymentMethodListDelegate;
    @InjectDelegate(FundsConfirmationOrderDetailSmsCaptchaObxDelegateImpl.class)
    public FundsConfirmationOrderDetailSmsCaptchaObxDelegate mOrderDetailSmsCaptchaDelegate;

    @InjectDelegate(FundsConfirmationOrderDetailAnimationDelegateImpl.class)
    public FundsConfirmationOrderDetailAnimationDelegate mOrderDetailAnimationDelegate;
    @InjectDelegate(FundsConfirmationPaymentMethodListAnimationDelegateImpl.class)
    public FundsConfirmationPaymentMethodListAnimationDelegate mPaymentMethodListAnimationDelegate;

    @InjectDelegate(FundsConfirmationFaceVerifyDelegateImpl.class)
    public FundsConfirmationFaceVerifyDelegate mFaceVerifyDelegate;

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_payment;
    }

    @Override
    public boolean handleBackPressed() {
        // The base class gets first chance to consume the event; otherwise back always opens the
        // leave dialog and reports the press as handled, so back never closes the screen directly.
        if (super.handleBackPressed()) {
            return true;
        }
        showLeaveDialog();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each delegate gets the presenter and the presenter gets each delegate, letting either
        // side call the other later.
        mOrderDetailDelegate.setFundsConfirmationPresenter(mPresenter);
        mOrderDetailSmsCaptchaDelegate.setFundsConfirmationPresenter(mPresenter);

        mPaymentMethodListDelegate.setFundsConfirmationPresenter(mPresenter);
        mPaymentMethodListAnimationDelegate.setFundsConfirmationPresenter(mPresenter);
        mOrderDetailAnimationDelegate.setFundsConfirmationPresenter(mPresenter);

        mFaceVerifyDelegate.setFundsConfirmationPresenter(mPresenter);

        mPresenter.setFundsConfirmationOrderDetailDelegate(mOrderDetailDelegate);
        mPresenter.setFundsConfirmationOrderDetailSmsCaptchaDelegate(mOrderDetailSmsCaptchaDelegate);
        mPresenter.setFundsConfirmationPaymentMethodListDelegate(mPaymentMethodListDelegate);
        mPresenter.setFundsConfirmationOrderDetailAnimationDelegate(mOrderDetailAnimationDelegate);
        mPresenter.setFundsConfirmationFaceVerifyDelegate(mFaceVerifyDelegate);
        mPresenter.setFundsConfirmationPaymentMethodListAnimationDelegate(mPaymentMethodListAnimationDelegate);


        // Called last so that anything the base setup triggers already finds the presenter and
        // delegates linked.
        super.onCreate(savedInstanceState);
    }

    /**
     * 当前activity 的 生命周期执行顺序：
     * <p>
     * 首次进入：onCreate-》onStart-》onResume-》onPause-》onStop-》
     * <p>
     * 再次进入：onRestart-》onStart-》onResume
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // Runs only when the activity comes back after being stopped, not on first creation, so
        // the presenter can react to the user returning.
        mPresenter.onActivityRestarted();
    }


    @Override
    public void showLeaveDialog() {
        // The order detail fades out while the dialog is up and fades back in only if the user
        // chooses to continue.
        mOrderDetailAnimationDelegate.startFadeOutAnimator(true, null);

        final int leaveTipStrId;
        final int leaveConfirmStrId;
        // Three evoke codes get their own wording; every other code falls through to the payment
        // wording.
        if (getWbxBundle().getEvokeCode() == EvokeCode.VALIDATE_PASSWORD) {
            leaveTipStrId = R.string.wbx_sdk_whether_waive_confirm;
            leaveConfirmStrId = R.string.wbx_sdk_continue_confirm;
        } else if (getWbxBundle().getEvokeCode() == EvokeCode.SILENCE_RESCIND) {
            leaveTipStrId = R.string.wbx_sdk_whether_waive_silent_activation;
            leaveConfirmStrId = R.string.wbx_sdk_continue_activation;
        } else if (getWbxBundle().getEvokeCode() == EvokeCode.WITHHOLDING) {
            leaveTipStrId = R.string.wbx_sdk_whether_waive_withdraw;
            leaveConfirmStrId = R.string.wbx_sdk_continue_withdraw;
        } else {
            leaveTipStrId = R.string.wbx_sdk_whether_waive_pay;
            leaveConfirmStrId = R.string.wbx_sdk_continue_pay;
        }
        // Arguments are the tip, the waive label and the continue label. The confirm listener
        // continues and restores the detail; the cancel listener waives and exits.
        getWbxFailureHandler().postShowAlertDialog(
                getString(leaveTipStrId),
                getString(R.string.wbx_sdk_waive),
                getString(leaveConfirmStrId),
                alert2ChooseDialog -> {
                    //设置取消(左边按钮)的字体颜色
                    alert2ChooseDialog.setNegativeTextColor(ContextCompat.getColor(this, R.color.wbx_sdk_b3b3b3));

                    //【否】 点击
                    alert2ChooseDialog.setOnConfirmClickListener(alert2ChooseDialog1 -> mOrderDetailAnimationDelegate.startFadeInAnimator(null));
                    //【是】 点击
                    alert2ChooseDialog.setOnCancleClickListener(alert2ChooseDialog1 -> {
                        // The CANCEL result goes to the caller before finish, so the host gets a
                        // result even though the screen then closes.
                        getWbxBizActivityDelegate().onCallback(
                                Status.CANCEL,
                                getString(R.string.wbx_sdk_biz_callback_result_user_cancelled)
                        );
                        finish();
                    });
                });
    }


}
