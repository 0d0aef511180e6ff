/*
 * Builds a bind-card request with encryption always on; bank code, card type and callback URL come
 * from the caller, and the request id is stamped at construction.
 */
package com.fenretix.sdk.wepay.domain.req;

/**
 * 一键绑卡
 */
public class OneStepBindBankCardRequestReq extends EncryptionReq {
    private String requestId;
    private String bankCode;
    private String cardType;
    private String callbackUrl;

    public OneStepBindBankCardRequestReq(String bankCode, String cardType, String callbackUrl) {
        super(true);
        this.bankCode = bankCode;
        this.cardType = cardType;
        this.callbackUrl = callbackUrl;
        // The id is the epoch milliseconds as a decimal string, e.g. 1700000000000 becomes
        // "1700000000000", so two requests built in the same millisecond share an id.
        this.requestId = String.valueOf(System.currentTimeMillis());
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getCardType() {
        return cardType;
    }

    public String getRequestId() {
        return requestId;
    }
}
