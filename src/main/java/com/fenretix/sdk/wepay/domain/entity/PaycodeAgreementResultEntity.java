/*
 * Carries a paycode agreement response's name and link beside the shared status fields, and turns
 * them into a PaycodeAgreementResultBean whose base part comes from ResultEntity.toBean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaycodeAgreementResultBean;
import com.fenretix.utils.extentions.StringX;

public class PaycodeAgreementResultEntity extends ResultEntity<PaycodeAgreementResultBean> {
    private final String agreementName;
    private final String agreementUrl;

    public PaycodeAgreementResultEntity(String agreementName, String agreementUrl, String status, String code, String errorMsg) {
        super(status, code, errorMsg);
        this.agreementName = agreementName;
        this.agreementUrl = agreementUrl;
    }

    @Override
    public PaycodeAgreementResultBean toBean() {
        // Both strings go through StringX.orEmpty before reaching the bean, in the order base
        // result, name, then URL.
        return new PaycodeAgreementResultBean(super.toBean(), StringX.orEmpty(agreementName), StringX.orEmpty(agreementUrl));
    }
}
