/*
 * Request for pay-password operations, built through static factories because every constructor is
 * private. Each factory sets encryption to true and fills only the fields its operation needs,
 * leaving the others null.
 */
package com.fenretix.sdk.wepay.domain.req;

/**
 *  交易密码req
 */
public class PasswordReq extends EncryptionReq {

    private final String token;
    private final String payPassWord;
    private final String originalPayPassWord;

    private PasswordReq(String payPassWord) {
        this(true, null, payPassWord, null);
    }
    /**
     * weakPassword, setupPassword and checkPassword build identical objects, so only the factory
     * the caller picks tells them apart.
     */
    public static PasswordReq weakPassword(String payPassWord) {
        return new PasswordReq(null, payPassWord, null);
    }

    public static PasswordReq setupPassword(String payPassWord) {
        return new PasswordReq(null, payPassWord, null);
    }

    /**
     * This is the only factory that sets originalPayPassWord, so the old password travels beside
     * the new one.
     */
    public static PasswordReq modifyPassword(String payPassWord, String originalPayPassWord) {
        return new PasswordReq(null, payPassWord, originalPayPassWord);
    }

    public static PasswordReq checkPassword(String payPassWord) {
        return new PasswordReq(null, payPassWord, null);
    }

    /**
     * This is the only factory that sets token; originalPayPassWord stays null.
     */
    public static PasswordReq forgetPassword(String token, String payPassWord) {
        return new PasswordReq(token, payPassWord, null);
    }

    private PasswordReq(boolean isUseEncryption,String token,String payPassWord,String originalPayPassWord) {
        super(isUseEncryption);
        this.token = token;
        this.payPassWord = payPassWord;
        this.originalPayPassWord = originalPayPassWord;
    }

    private PasswordReq(String token,String payPassWord,String originalPayPassWord) {
        this(true, token, payPassWord, originalPayPassWord);
    }
}
