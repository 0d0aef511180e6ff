/*
 * Holds a request id, a serial number and a Status for the pay status, over the base status, code
 * and cause taken from the given ResultBean; the three own values are stored and returned as
 * passed.
 */
package com.fenretix.sdk.wepay.domain.bean;

import com.fenretix.sdk.wepay.interfaces.Status;

public class SubmitKaptchaBean extends ResultBean<SubmitKaptchaBean> {
    private final String requestId;
    private final String serialNumber;
    private final Status payStatus;

    public SubmitKaptchaBean(ResultBean<SubmitKaptchaBean> resultBean, String requestId, String serialNumber,
                             Status payStatus) {
        super(resultBean);
        this.requestId = requestId;
        this.serialNumber = serialNumber;
        this.payStatus = payStatus;
    }

    public Status getPayStatus() {
        return payStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
