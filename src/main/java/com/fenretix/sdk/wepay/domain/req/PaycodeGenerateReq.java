/*
 * Carries the current pay code, with encryption always on and no getter.
 */
package com.fenretix.sdk.wepay.domain.req;

public class PaycodeGenerateReq extends EncryptionReq {
    private String currentPayCode;

    public PaycodeGenerateReq(String currentPayCode) {
        super(true);
        this.currentPayCode = currentPayCode;
    }
}
