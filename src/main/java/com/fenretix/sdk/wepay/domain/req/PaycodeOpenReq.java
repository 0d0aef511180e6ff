/*
 * Carries a pay password in a request whose encryption is always on.
 */
package com.fenretix.sdk.wepay.domain.req;

public class PaycodeOpenReq extends EncryptionReq {
    private String payPassWord;
    public PaycodeOpenReq(String payPassWord) {
        super(true);
        this.payPassWord = payPassWord;
    }
}
