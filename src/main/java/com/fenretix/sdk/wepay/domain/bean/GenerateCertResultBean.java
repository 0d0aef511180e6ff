/*
 * Immutable result of certificate generation. Alongside the ResultBean state passed to the
 * superclass, it keeps the device number, the certificate token, the pfx string and a flag telling
 * whether an ID card photo upload must follow.
 */
package com.fenretix.sdk.wepay.domain.bean;

public final class GenerateCertResultBean extends ResultBean<GenerateCertResultBean> {

    private final String cerToken;
    private final String deviceNo;
    private final String pfx;

    private final boolean needUploadIdCard;

    public GenerateCertResultBean(final ResultBean<GenerateCertResultBean> resultBean, final String deviceNo,
                                  final String cerToken, final String pfx, boolean needUploadIdCard) {
        super(resultBean);
        // The constructor takes deviceNo before cerToken, which is not the field declaration
        // order, so callers must follow the parameter list rather than the fields.
        this.deviceNo = deviceNo;
        this.cerToken = cerToken;
        this.pfx = pfx;
        this.needUploadIdCard = needUploadIdCard;
    }

    public String getCerToken() {
        return cerToken;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getPfx() {
        return pfx;
    }

    /**
     * @return true=user need upload id card photo
     */
    public boolean isNeedUploadIdCard() {
        return needUploadIdCard;
    }
}
