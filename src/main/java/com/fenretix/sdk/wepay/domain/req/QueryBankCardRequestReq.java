/*
 * Holds a bank card number and a needSearch flag, both set once in the constructor, with
 * encryption always on.
 */
package com.fenretix.sdk.wepay.domain.req;

/**
 * 查询银行卡类型
 */
public class QueryBankCardRequestReq extends EncryptionReq {

    private String bankCardNumber;
    private boolean needSearch;

    public QueryBankCardRequestReq(String bankCardNumber, boolean needSearch) {
        super(true);
        this.bankCardNumber = bankCardNumber;
        this.needSearch = needSearch;
    }
}
