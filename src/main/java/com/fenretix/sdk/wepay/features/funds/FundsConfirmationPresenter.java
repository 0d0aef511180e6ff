/*
 * Contract between the funds confirmation delegates and the presenter that drives them. Wiring
 * runs both ways: each delegate receives the presenter through its own
 * setFundsConfirmationPresenter, and the presenter receives each delegate through the matching
 * setter here. Among the delegates shown, the SMS captcha one reads the auth type and submits a
 * code through postReqFundsConfirmationCompat. The payment list one reads and sets the first
 * payment method and starts card binding.
 */
package com.fenretix.sdk.wepay.features.funds;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;

@PresenterAPI
public interface FundsConfirmationPresenter {
    void setPayAuthType(PayAuthTypeBizProxy authType);

    PayAuthTypeBizProxy getPayAuthType();

    /**
     * Takes the captcha text; the SMS delegate passes an empty string, never null, when its code
     * is empty.
     */
    void postReqFundsConfirmationCompat(String kapTcha);

    void postReqQueryCashierInfo(PayAuthTypeBizProxy payAuthType);

    void postReqQueryCashierInfo(PayAuthTypeBizProxy payAuthType, Blocker defaultCallback);

    void postReqQueryCashierInfo(PayAuthTypeBizProxy payAuthType, Consumer<PayAuthTypeBizProxy> callback);

    void toBindNewBankCard();

    void setFundsConfirmationPaymentMethodListAnimationDelegate(FundsConfirmationPaymentMethodListAnimationDelegate paymentMethodListAnimationDelegate);

    void setFundsConfirmationFaceVerifyDelegate(FundsConfirmationFaceVerifyDelegate fundsConfirmationFaceVerifyDelegate);

    void setFundsConfirmationOrderDetailAnimationDelegate(FundsConfirmationOrderDetailAnimationDelegate fundsConfirmationOrderDetailAnimationDelegate);

    void setFundsConfirmationOrderDetailDelegate(FundsConfirmationOrderDetailDelegate delegate);

    void setFundsConfirmationPaymentMethodListDelegate(FundsConfirmationPaymentMethodListDelegate delegate);

    /* 短信验证码 */
    void setFundsConfirmationOrderDetailSmsCaptchaDelegate(FundsConfirmationOrderDetailSmsCaptchaObxDelegate delegate);

    void onActivityRestarted();

    boolean isFixedMode();

    CardBean getFirstPaymentMethod();

    void setFirstPaymentMethod(CardBean paymentMethod);

    boolean isRefuseContinueFundsConfirmation();

    void fetchDazzlingColorLiveAuthToken(Consumer<String> callback);
}
