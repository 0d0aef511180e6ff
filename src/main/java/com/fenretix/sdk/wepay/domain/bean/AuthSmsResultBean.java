/*
 * Immutable result of an SMS authentication step. It adds a kaptcha id and three descriptive
 * strings, for the ID card number, name and mobile number, to the common result data. Each value
 * is stored exactly as passed to the constructor and is only exposed through getters.
 */
package com.fenretix.sdk.wepay.domain.bean;

public final class AuthSmsResultBean extends ResultBean<AuthSmsResultBean> {
    private final String kaptchaId;
    private final String idCardNoDesc;
    private final String nameDesc;
    private final String mobileDesc;

    public AuthSmsResultBean(ResultBean<AuthSmsResultBean> resultBean, String kaptchaId,
                             String idCardNoDesc,
                             String nameDesc,
                             String mobileDesc) {
        super(resultBean);
        this.kaptchaId = kaptchaId;
        this.idCardNoDesc = idCardNoDesc;
        this.nameDesc = nameDesc;
        this.mobileDesc = mobileDesc;
    }

    public String getKaptchaId() {
        return kaptchaId;
    }

    public String getIdCardNoDesc() {
        return idCardNoDesc;
    }

    public String getNameDesc() {
        return nameDesc;
    }

    public String getMobileDesc() {
        return mobileDesc;
    }
}
