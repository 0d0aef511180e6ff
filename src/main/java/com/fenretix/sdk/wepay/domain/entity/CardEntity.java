/*
 * Holds one bound bank card as received, with every field kept as a raw string, and turns it into
 * a CardBean through toBean. CashierInfoEntity calls toBean for each card in its list. Text fields
 * go through StringX.orEmpty, the card type goes through CardType.toEnum, and the two flag strings
 * become booleans.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.utils.extentions.StringX;

import java.io.Serializable;

/**
 * All fields are final and set once in the constructor, so an instance never changes after it is
 * built.
 */
public final class CardEntity implements Serializable {
    private final String id; // 本平台的绑定订单id
    private final String bankCardNumberDesc; // 银行卡号描述
    private final String bankCardType; // 银行卡类型（信用卡，储蓄卡）
    private final String phoneNumber; // 银行绑定手机号
    private final String bankName; // 银行名称
    private final String bankCode; // 银行代码
    private final String bankLogoUrl; // 银行logo地址
    private final String usable; // 是否可用
    private final String usableMessage; // 不可用原因
    private final String walletBindNumber; //钱包绑卡数量
    private final String balance; // 银行卡余额
    private final String needKaptcha; // 是否需要验证码
    private final String bankLogoBackgroundUrl; // 银行背景图
    private final String bankCardTypeDesc; // 银行卡类型描述

    /**
     * The parameter order differs from the field order: bankCode comes before bankCardType, and
     * usableMessage and balance come before usable. Positional callers must follow this signature,
     * not the field list.
     */
    public CardEntity(String id, String bankCardNumberDesc, String bankCode,
                      String bankCardType, String bankName, String bankLogoUrl, String phoneNumber,
                      String usableMessage, String balance, String usable, String walletBindNumber,
                      String needKaptcha, String bankLogoBackgroundUrl,String bankCardTypeDesc) {
        this.id = id;
        this.bankCardNumberDesc = bankCardNumberDesc;
        this.bankCardType = bankCardType;
        this.phoneNumber = phoneNumber;
        this.bankName = bankName;
        this.bankCode = bankCode;
        this.bankLogoUrl = bankLogoUrl;
        this.usable = usable;
        this.usableMessage = usableMessage;
        this.walletBindNumber = walletBindNumber;
        this.balance = balance;
        this.needKaptcha = needKaptcha;
        this.bankLogoBackgroundUrl = bankLogoBackgroundUrl;
        this.bankCardTypeDesc = bankCardTypeDesc;
    }

    /**
     * Arguments follow the CardBean constructor's order, which is also not the field order of this
     * class.
     */
    public CardBean toBean() {
        // usable and needKaptcha become true only when the text equals "true" in any letter case.
        // "TRUE" gives true, while "1", "yes" or null give false.
        return new CardBean(StringX.orEmpty(id), // 本平台的绑定订单id
                StringX.orEmpty(bankCardNumberDesc), // 银行卡号
                CardType.toEnum(bankCardType), // 银行卡类型（信用卡，储蓄卡）
                StringX.orEmpty(phoneNumber), // 银行绑定手机号
                StringX.orEmpty(bankName), // 银行名称
                StringX.orEmpty(bankCode), // 银行代码
                StringX.orEmpty(bankLogoUrl), // 银行logo地址
                "true".equalsIgnoreCase(usable), // 是否可用
                StringX.orEmpty(usableMessage), // 不可用原因
                StringX.orEmpty(walletBindNumber), // 钱包绑卡数量
                StringX.orEmpty(balance), // 银行卡余额
                "true".equalsIgnoreCase(needKaptcha), //是否需要短信验证码绑卡
                StringX.orEmpty(bankLogoBackgroundUrl), //银行背景图
                StringX.orEmpty(bankCardTypeDesc) //银行卡类型描述
        );
    }
}
