/*
 * The outcome of submitting ID-card images. It does not extend ResultEntity, so it carries no
 * result code, only an order status and a tip message. toBean maps the status through
 * NetworkApiStatus.toEnum and passes the message through StringX.orEmpty.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.IdCardPicSubmitResultBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.utils.extentions.StringX;

import java.io.Serializable;

public final class IdCardPicSubmitResultEntity implements Serializable {
    private final String orderStatus;
    private final String tipsMessage;

    public IdCardPicSubmitResultEntity(String orderStatus, String tipsMessage) {
        this.orderStatus = orderStatus;
        this.tipsMessage = tipsMessage;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getTipsMessage() {
        return tipsMessage;
    }

    public IdCardPicSubmitResultBean toBean() {
        return new IdCardPicSubmitResultBean(NetworkApiStatus.toEnum(orderStatus), StringX.orEmpty(tipsMessage));
    }
}
