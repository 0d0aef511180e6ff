/*
 * Carries the outcome of a payment-type request, made up of a result status, a pay-auth type and
 * an error count. It converts them to PaymentResultBean, mapping both strings to enums through
 * StatusBizProxy and PayAuthTypeBizProxy.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaymentResultBean;
import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.sdk.wepay.kernel.biz.StatusBizProxy;
import com.google.gson.annotations.SerializedName;

public final class PaymentResultEntity extends ResultEntity<PaymentResultBean> {
    /**
     * Gson reads any of these names into this one field, so online, app, order, transfer and
     * withholding responses all share this entity. If several names appear, Gson keeps the last
     * value it reads.
     */
    @SerializedName(value = "resultStatus", alternate = {"onlinePayStatus", "appPayStatus", "orderStatus", "transferStatus", "withholdingStatus"})
    private final String resultStatus;
    private final String payAuthType;
    /**
     * A primitive int, so it stays 0 when Gson finds no value for it.
     */
    private final int errorCount;

    public PaymentResultEntity(String status, String code, String description, String resultStatus, String payAuthType, int errorCount) {
        super(status, code, description);
        this.resultStatus = resultStatus;
        this.payAuthType = payAuthType;
        this.errorCount = errorCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public String getPayAuthType() {
        return payAuthType;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public PaymentResultBean toBean() {
        return new PaymentResultBean(super.toBean(), StatusBizProxy.toEnum(resultStatus), PayAuthTypeBizProxy.toEnum(payAuthType), errorCount);
    }
}
