/*
 * Carries a token in a request whose encryption is always on.
 */
package com.fenretix.sdk.wepay.domain.req;

public class TokenReq extends EncryptionReq {

    private String token;

    public TokenReq(String token) {
        super(true);
        this.token = token;
    }
}
