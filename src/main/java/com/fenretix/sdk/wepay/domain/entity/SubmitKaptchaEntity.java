/*
 * Holds the response to a Kaptcha submission, with request id, serial number and payment status.
 * It converts them to SubmitKaptchaBean, whose status comes from Status.toEnum.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.SubmitKaptchaBean;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.utils.extentions.StringX;
import com.google.gson.annotations.SerializedName;

public class SubmitKaptchaEntity extends ResultEntity<SubmitKaptchaBean> {
    private final String requestId;
    private final String serialNumber;
    /**
     * Gson fills payStatus from "payStatus" or from any of the order, transfer or app-pay status
     * names, so different payment flows share this entity.
     */
    @SerializedName(value = "payStatus", alternate = {"orderStatus", "transferStatus", "appPayStatus"})
    private final String payStatus;

    public SubmitKaptchaEntity(String status,
                               String code,
                               String description,
                               String requestId,
                               String serialNumber,
                               String payStatus) {
        super(status, code, description);
        this.requestId = requestId;
        this.serialNumber = serialNumber;
        this.payStatus = payStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public SubmitKaptchaBean toBean() {
        // requestId and serialNumber pass through StringX.orEmpty. payStatus goes to Status.toEnum
        // unchanged, so that method sees the received value, including null.
        return new SubmitKaptchaBean(
                super.toBean(),
                StringX.orEmpty(requestId),
                StringX.orEmpty(serialNumber),
                Status.toEnum(payStatus)
        );
    }
}
