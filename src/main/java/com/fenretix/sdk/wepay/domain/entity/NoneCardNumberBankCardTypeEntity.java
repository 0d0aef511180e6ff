/*
 * One supported card type entry, a type code and its description. toBean maps the code through
 * NoneCardNumberBankBean.CardType.toEnum and passes the description unchanged, so a null
 * description stays null.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.NoneCardNumberBankBean;
import com.fenretix.sdk.wepay.domain.bean.NoneCardNumberBankCardTypeBean;

import java.io.Serializable;

public class NoneCardNumberBankCardTypeEntity implements Serializable {
    private final String cardType; //卡类型
    private final String cardTypeDesc; //卡类型描述

    public NoneCardNumberBankCardTypeEntity(String cardType, String cardTypeDesc) {
        this.cardType = cardType;
        this.cardTypeDesc = cardTypeDesc;
    }

    public NoneCardNumberBankCardTypeBean toBean() {
        return new NoneCardNumberBankCardTypeBean(NoneCardNumberBankBean.CardType.toEnum(cardType),
                cardTypeDesc);
    }
}
