/*
 * Describes the payment modes in a cashier response: a location-permission flag, the pay-auth
 * type, the cards and a fixed-mode flag. It converts them into PaymentModeListBean. It also sits
 * inside PaymentModeListResultEntity as its cashier info.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaymentModeListBean;
import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.utils.extentions.ListX;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PaymentModeListEntity extends ResultEntity<PaymentModeListBean> {
    private final String locationPerm;
    private final String payAuthType;
    /**
     * Gson fills this list from either "paymentModeList" or "bindCards" in the JSON, so both
     * response shapes map to the same field.
     */
    @SerializedName(value = "paymentModeList", alternate = {"bindCards"})
    private final List<CardEntity> paymentModeList;
    private final String fixedMode;

    public PaymentModeListEntity(String status, String code, String description, String locationPerm, String payAuthType, List<CardEntity> paymentModeList, String fixedMode) {
        super(status, code, description);
        this.locationPerm = locationPerm;
        this.payAuthType = payAuthType;
        this.paymentModeList = paymentModeList;
        this.fixedMode = fixedMode;
    }

    @Override
    public PaymentModeListBean toBean() {
        // locationPerm and fixedMode become true only for "true" in any case. payAuthType goes
        // through PayAuthTypeBizProxy.toEnum, and each card goes through CardEntity.toBean.
        return new PaymentModeListBean(super.toBean(), "true".equalsIgnoreCase(locationPerm), PayAuthTypeBizProxy.toEnum(payAuthType), ListX.map(paymentModeList, CardEntity::toBean), "true".equalsIgnoreCase(fixedMode));
    }
}
