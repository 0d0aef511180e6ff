/*
 * The face-scan switch result: device number, switch value, merchant id and wallet id on top of
 * the common result fields. Unlike the flags in the other entities here, faceScanSwitch stays a
 * string in the bean, so whoever reads the bean must interpret its value.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.FaceSwitchResultInfoBean;
import com.fenretix.utils.extentions.StringX;

public class FaceSwitchResultInfoEntity extends ResultEntity<FaceSwitchResultInfoBean> {
    private final String deviceNo; // 设备唯一标识
    private final String faceScanSwitch; //是否进入刷脸支付登陆界面
    private final String merchantId; // 商户号
    private final String walletId; // 钱包号

    public FaceSwitchResultInfoEntity(String code, String message, String detail, String deviceNo, String faceScanSwitch, String merchantId, String walletId) {
        super(code,message,detail);
        this.deviceNo = deviceNo;
        this.faceScanSwitch = faceScanSwitch;
        this.merchantId = merchantId;
        this.walletId = walletId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    /**
     * Returns the raw value as received; this class does no case folding or boolean conversion.
     */
    public String getFaceScanSwitch() {
        return faceScanSwitch;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getWalletId() {
        return walletId;
    }

    /**
     * Each field goes through StringX.orEmpty in declaration order, after the converted base
     * result.
     */
    @Override
    public FaceSwitchResultInfoBean toBean() {
        return new FaceSwitchResultInfoBean(
                super.toBean(),
                StringX.orEmpty(deviceNo),
                StringX.orEmpty(faceScanSwitch),
                StringX.orEmpty(merchantId),
                StringX.orEmpty(walletId)
        );
    }
}
