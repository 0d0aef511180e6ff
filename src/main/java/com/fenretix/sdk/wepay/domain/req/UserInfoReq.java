/*
 * Carries a request id; the one-argument constructor delegates with encryption on, and the other
 * takes the flag explicitly.
 */
package com.fenretix.sdk.wepay.domain.req;

/**
 * 用户信息
 */
public class UserInfoReq extends EncryptionReq {
    private final String requestId;

    public UserInfoReq(String requestId) {
        this(true, requestId);
    }

    public UserInfoReq(boolean isUseEncryption, String requestId) {
        super(isUseEncryption);
        this.requestId = requestId;
    }
}
