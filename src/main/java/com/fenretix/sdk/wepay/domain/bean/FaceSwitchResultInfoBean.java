/*
 * Immutable result of a face-scan switch query. The constructor hands the given ResultBean to the
 * superclass constructor, then stores the device number, switch value, merchant id and wallet id
 * as final strings. The getters return those strings unchanged.
 */
package com.fenretix.sdk.wepay.domain.bean;

public final class FaceSwitchResultInfoBean extends ResultBean<FaceSwitchResultInfoBean> {

    private final String deviceNo;
    private final String faceScanSwitch;
    private final String merchantId;
    private final String walletId;

    public FaceSwitchResultInfoBean(ResultBean<FaceSwitchResultInfoBean> resultBean, final String deviceNo,
                                    final String faceScanSwitch, final String merchantId, final String walletId) {
        // The ResultBean part must come from an existing bean, because this class adds only the
        // four strings below.
        super(resultBean);
        this.deviceNo = deviceNo;
        this.faceScanSwitch = faceScanSwitch;
        this.merchantId = merchantId;
        this.walletId = walletId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getFaceScanSwitch() {
        return faceScanSwitch;
    }


    public String getMerchantId() {
        return merchantId;
    }

    public String getWalletId() {
        return walletId;
    }
}
