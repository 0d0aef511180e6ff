/*
 * Carries a single token; the one-argument constructor delegates with encryption set to true, and
 * the other takes the flag explicitly.
 */
package com.fenretix.sdk.wepay.domain.req;

/**
 * 验证token是否过期
 */
public class ValidateTokenReq extends EncryptionReq {
    private final String token;

    public ValidateTokenReq(String token) {
        this(true, token);
    }

    public ValidateTokenReq(boolean isUseEncryption, String token) {
        super(isUseEncryption);
        this.token = token;
    }

}
