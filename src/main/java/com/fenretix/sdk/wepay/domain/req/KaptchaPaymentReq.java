/*
 * Immutable request holding a token and a kaptcha code, exposed through getters; the two-argument
 * constructor delegates to the three-argument one with the encryption flag set to true.
 */
package com.fenretix.sdk.wepay.domain.req;

public class KaptchaPaymentReq extends EncryptionReq {

    private final String token;
    private final String kaptchaCode;

    public KaptchaPaymentReq(String token, String kaptchaCode) {
        this(token, kaptchaCode, true);
    }

    public KaptchaPaymentReq(String token, String kaptchaCode, boolean isUseEncryption) {
        super(isUseEncryption);
        this.token = token;
        this.kaptchaCode = kaptchaCode;
    }

    public String getKaptchaCode() {
        return kaptchaCode;
    }

    public String getToken() {
        return token;
    }
}
