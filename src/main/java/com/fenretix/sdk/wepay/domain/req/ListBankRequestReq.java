package com.fenretix.sdk.wepay.domain.req;

/**
 * 查询支持的银行列表
 */
public class ListBankRequestReq extends EncryptionReq {

    private boolean allowCredit;

    /**
     * Encryption is always on here. The argument only sets allowCredit.
     */
    public ListBankRequestReq(boolean allowCredit){
        super(true);
        this.allowCredit = allowCredit;
    }
}
