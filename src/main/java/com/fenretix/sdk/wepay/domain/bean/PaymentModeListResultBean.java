/*
 * Wraps one PaymentModeListBean as cashier info over the base status fields and copies itself in
 * three ways. copy() makes a new bean with a fresh base and the same cashier info reference,
 * copy(defaultValue) converts the default bean to a property map and calls copy(Map), and
 * copy(Map) delegates to CopyUtils.
 */
package com.fenretix.sdk.wepay.domain.bean;

import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopySuper;
import com.fenretix.utils.clone.CopyUtils;

import java.util.Map;

/**
 * 收银台
 */
public class PaymentModeListResultBean extends ResultBean<PaymentModeListResultBean> {
    private final PaymentModeListBean cashierInfo;

    public PaymentModeListResultBean(@CopySuper ResultBean<PaymentModeListResultBean> bean,
                                     @CopyField(0) PaymentModeListBean cashierInfo) {
        super(bean);
        this.cashierInfo = cashierInfo;
    }

    @Override
    public PaymentModeListResultBean copy() {
        return new PaymentModeListResultBean(super.copy(), cashierInfo);
    }

    @Override
    public PaymentModeListResultBean copy(PaymentModeListResultBean defaultValue) {
        try {
            return copy(CopyUtils.toProps(defaultValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public PaymentModeListResultBean copy(Map<String, ?> defaultValue) {
        // On any exception the stack trace is printed and null comes back instead of a copy.
        try {
            return CopyUtils.copy(this, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public PaymentModeListBean getCashierInfo() {
        return cashierInfo;
    }
}
