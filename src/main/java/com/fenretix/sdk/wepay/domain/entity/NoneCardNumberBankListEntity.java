/*
 * A list result that adds banks to the common result fields. toBean converts each bank through
 * NoneCardNumberBankEntity.toBean, which also removes card types mapped to NONE.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.NoneCardNumberBankListBean;
import com.fenretix.utils.extentions.ListX;

import java.util.List;

public class NoneCardNumberBankListEntity extends ResultEntity<NoneCardNumberBankListBean> {
    private final List<NoneCardNumberBankEntity> banks;

    public NoneCardNumberBankListEntity(String code, String message, String detail,List<NoneCardNumberBankEntity> banks) {
        super(code, message, detail);
        this.banks = banks;
    }

    @Override
    public NoneCardNumberBankListBean toBean() {
        return new NoneCardNumberBankListBean(super.toBean(),
                ListX.map(banks,NoneCardNumberBankEntity::toBean));
    }

}
