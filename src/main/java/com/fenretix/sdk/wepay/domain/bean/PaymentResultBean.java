/*
 * Carries the outcome of a payment: a result status proxy, the pay auth type proxy and an error
 * count, together with the status, code and cause copied from the given ResultBean.
 */
package com.fenretix.sdk.wepay.domain.bean;

import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.sdk.wepay.kernel.biz.StatusBizProxy;

public final class PaymentResultBean extends ResultBean<PaymentResultBean> {
    private final StatusBizProxy resultStatus;
    private final PayAuthTypeBizProxy payAuthType;
    private final int errorCount;

    public PaymentResultBean(ResultBean<PaymentResultBean> resultBean,
                             StatusBizProxy resultStatus,
                             PayAuthTypeBizProxy payAuthType,
                             int errorCount) {
        super(resultBean);
        this.resultStatus = resultStatus;
        this.payAuthType = payAuthType;
        // Stored as passed; the constructor checks no range, so a negative count is kept as is.
        this.errorCount = errorCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public PayAuthTypeBizProxy getPayAuthType() {
        return payAuthType;
    }

    public StatusBizProxy getResultStatus() {
        return resultStatus;
    }
}
