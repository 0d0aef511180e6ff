/*
 * Declares the two calls through which a presenter and pay auth type changes reach a delegate.
 */
package com.fenretix.sdk.wepay.features.funds;

import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;

public interface FundsConfirmationOrderDetailSmsCaptchaObxDelegate {

    void setFundsConfirmationPresenter(FundsConfirmationPresenter presenter);

    void onPayAuthTypeChanged(PayAuthTypeBizProxy authTypeBizProxy);
}
