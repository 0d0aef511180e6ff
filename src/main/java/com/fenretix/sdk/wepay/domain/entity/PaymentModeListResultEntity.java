/*
 * Wraps a cashier response whose payment-mode details sit in a nested PaymentModeListEntity. It
 * converts it to PaymentModeListResultBean by pairing the outer status part with the nested
 * entity's own bean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaymentModeListResultBean;

public final class PaymentModeListResultEntity extends ResultEntity<PaymentModeListResultBean> {
    private final PaymentModeListEntity cashierInfo;

    public PaymentModeListResultEntity(String status, String code, String description, PaymentModeListEntity cashierInfo) {
        super(status, code, description);
        this.cashierInfo = cashierInfo;
    }

    @Override
    public PaymentModeListResultBean toBean() {
        // cashierInfo is used without a check, so it must be present before toBean is called.
        return new PaymentModeListResultBean(super.toBean(), cashierInfo.toBean());
    }
}
