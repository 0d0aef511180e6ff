/*
 * Carries the cashier setup for a payment: whether location is needed, the auth type, the list of
 * payable cards, the cashier mode and whether that mode is fixed. toBean turns the strings into
 * booleans and enums and converts each card through CardEntity.toBean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.CashierInfoBean;
import com.fenretix.sdk.wepay.domain.bean.PaymentModel;
import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.utils.extentions.ListX;

import java.io.Serializable;
import java.util.List;

public class CashierInfoEntity implements Serializable {
    private final String locationPerm; //是否需要位置信息
    private final String payAuthType; //支付认证类型
    /**
     * When this entity is converted, each element is converted by CardEntity.toBean.
     */
    private final List<CardEntity> paymentModeList; //支付银行卡列表
    private final String paymentModel; //收银台模式
    private final String fixedMode; //收银台支付方式是否写死 true or false

    public CashierInfoEntity(String locationPerm, String payAuthType,
                             List<CardEntity> paymentModeList, String paymentModel,String fixedMode) {
        this.locationPerm = locationPerm;
        this.payAuthType = payAuthType;
        this.paymentModeList = paymentModeList;
        this.paymentModel = paymentModel;
        this.fixedMode=fixedMode;
    }

    /**
     * locationPerm and fixedMode count as true only for "true" in any letter case, so "True" gives
     * true and "1" or null give false.
     */
    public CashierInfoBean toBean() {
        return new CashierInfoBean("true".equalsIgnoreCase(locationPerm), //是否需要定位信息
                PayAuthTypeBizProxy.toEnum(payAuthType), //支付认证类型
                ListX.map(paymentModeList, CardEntity::toBean), //支付银行卡列表
                PaymentModel.toEnum(paymentModel), //收银台模式
                "true".equalsIgnoreCase(fixedMode) //是否是固定下单
        );
    }


}
