/*
 * Receives from the presenter the payment methods to list, and gets that presenter through
 * setFundsConfirmationPresenter.
 */
package com.fenretix.sdk.wepay.features.funds;

import com.fenretix.sdk.wepay.domain.bean.CardBean;

import java.util.List;

/**
 * 支付方式列表代理
 */
public interface FundsConfirmationPaymentMethodListDelegate {

    void onPaymentMethodListChanged(List<CardBean> paymentMethodList);

    void setFundsConfirmationPresenter(FundsConfirmationPresenter presenter);
}
