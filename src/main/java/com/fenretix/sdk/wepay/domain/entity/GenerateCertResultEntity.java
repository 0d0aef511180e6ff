/*
 * A certificate-generation result carrying the device number, a token, the PFX content and whether
 * ID-card images are required. toBean normalises the strings with StringX.orEmpty and turns the
 * requirement into a boolean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import android.text.TextUtils;

import com.fenretix.sdk.wepay.domain.bean.GenerateCertResultBean;
import com.fenretix.utils.extentions.StringX;

public final class GenerateCertResultEntity extends ResultEntity<GenerateCertResultBean> {
    private final String deviceNo; //设备唯一标识
    private final String cerToken;//用于PFX文件的提交
    private final String pfx;//证书PFX文件内容
    private final String needIdCardImg;//是否需要提交身份证正反面图片，为空时视为需要

    public GenerateCertResultEntity(String code, String message, String detail,
                                    String deviceNo, String cerToken, String pfx, String needIdCardImg) {
        super(code, message, detail);
        this.deviceNo = deviceNo;
        this.cerToken = cerToken;
        this.pfx = pfx;
        this.needIdCardImg = needIdCardImg;
    }

    public String getCerToken() {
        return cerToken;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getNeedIdCardImg() {
        return needIdCardImg;
    }

    public String getPfx() {
        return pfx;
    }

    /**
     * Non-empty text goes to Boolean.parseBoolean, which returns true only for "true" in any
     * letter case. "TRUE" gives true, and "false" or "no" give false.
     */
    @Override
    public GenerateCertResultBean toBean() {
        return new GenerateCertResultBean(
                super.toBean(),
                StringX.orEmpty(deviceNo),
                StringX.orEmpty(cerToken),
                StringX.orEmpty(pfx),
                TextUtils.isEmpty(needIdCardImg) || Boolean.parseBoolean(needIdCardImg)
        );
    }
}
