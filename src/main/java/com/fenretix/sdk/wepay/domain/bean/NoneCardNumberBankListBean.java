/*
 * Wraps a bank list result. The ResultBean state goes to the superclass, and the list of bank rows
 * is kept as given, without a copy, for getBanks to return.
 */
package com.fenretix.sdk.wepay.domain.bean;

import java.util.List;

public class NoneCardNumberBankListBean extends ResultBean<GenerateCertResultBean> {

    private final List<NoneCardNumberBankBean> banks;

    public NoneCardNumberBankListBean(ResultBean<GenerateCertResultBean> bean, final List<NoneCardNumberBankBean> banks) {
        super(bean);
        this.banks = banks;
    }


    public List<NoneCardNumberBankBean> getBanks() {
        return banks;
    }
}
