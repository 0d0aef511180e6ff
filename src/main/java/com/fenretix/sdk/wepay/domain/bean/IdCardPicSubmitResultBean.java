/*
 * Plain immutable pair of an order status and a tips message for an ID card photo submission;
 * unlike the other result beans here, it does not extend ResultBean.
 */
package com.fenretix.sdk.wepay.domain.bean;

public final class IdCardPicSubmitResultBean {

    private final NetworkApiStatus orderStatus;
    private final String tipsMessage;

    public IdCardPicSubmitResultBean(final NetworkApiStatus orderStatus, final String tipsMessage) {
        this.orderStatus = orderStatus;
        this.tipsMessage = tipsMessage;
    }

    public NetworkApiStatus getOrderStatus() {
        return orderStatus;
    }

    public String getTipsMessage() {
        return tipsMessage;
    }
}
