/*
 * Holds the name and URL of an agreement, with the base status, code and cause copied from the
 * passed ResultBean; both strings are stored and returned as given.
 */
package com.fenretix.sdk.wepay.domain.bean;

public class PaycodeAgreementResultBean extends ResultBean<PaycodeAgreementResultBean> {
    private final String agreementName;
    private final String agreementUrl;

    public PaycodeAgreementResultBean(ResultBean<PaycodeAgreementResultBean> resultBean, String agreementName, String agreementUrl) {
        super(resultBean);
        this.agreementName = agreementName;
        this.agreementUrl = agreementUrl;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }
}
