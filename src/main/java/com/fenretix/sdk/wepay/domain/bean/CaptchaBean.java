/*
 * Result that adds a single kaptcha id, stored as passed, to the common result data.
 */
package com.fenretix.sdk.wepay.domain.bean;

public final class CaptchaBean extends ResultBean<CaptchaBean> {
    private final String kaptchaId;

    public CaptchaBean(ResultBean<CaptchaBean> resultBean, String kaptchaId) {
        super(resultBean);
        this.kaptchaId = kaptchaId;
    }

    public String getKaptchaId() {
        return kaptchaId;
    }
}
