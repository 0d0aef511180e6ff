/*
 * Declares what an order detail delegate receives: keyboard cache disposal, fixed-mode changes,
 * auth type and payment method changes, and presenter injection.
 */
package com.fenretix.sdk.wepay.features.funds;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;

public interface FundsConfirmationOrderDetailDelegate {
    void disposeKeyboardCache();

    void onFixedMode(boolean isFixed);

    void onPayAuthTypeChanged(PayAuthTypeBizProxy payAuthType);

    void onPaymentMethodChanged(CardBean card);

    void setFundsConfirmationPresenter(FundsConfirmationPresenter presenter);
}
