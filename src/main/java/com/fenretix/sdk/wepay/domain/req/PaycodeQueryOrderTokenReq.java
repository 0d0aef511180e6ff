/*
 * Carries a wallet id, readable through its getter, in a request whose encryption is always on.
 */
package com.fenretix.sdk.wepay.domain.req;

public class PaycodeQueryOrderTokenReq extends EncryptionReq {
    private String walletId;

    public PaycodeQueryOrderTokenReq(String walletId){
        super(true);
        this.walletId = walletId;
    }

    public String getWalletId() {
        return walletId;
    }
}
