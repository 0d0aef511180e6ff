/*
 * A bank entry with code, logo, name, background image and supported card types. toBean keeps the
 * strings as given, converts each card type and drops any whose type maps to NONE.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.NoneCardNumberBankBean;
import com.fenretix.utils.extentions.ListX;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NoneCardNumberBankEntity implements Serializable {
    private final String bankCode; //银行代码
    private final String bankLogoUrl; //银行logo
    private final String bankName; //银行名
    /**
     * Gson reads and writes this field under the JSON key bankLogoBackgroundUrl instead of the
     * Java field name.
     */
    @SerializedName(value = ("bankLogoBackgroundUrl"))
    private final String bankBackgroundUrl; //银行背景图
    /**
     * Gson maps this list to the JSON key supportedCardTypeItems, and each item becomes a
     * NoneCardNumberBankCardTypeEntity.
     */
    @SerializedName(value = ("supportedCardTypeItems"))
    private final List<NoneCardNumberBankCardTypeEntity> cardTypeList;

    public NoneCardNumberBankEntity(String bankCode, String bankLogoUrl, String bankName,
                                    String bankBackgroundUrl, List<NoneCardNumberBankCardTypeEntity> cardTypeList) {
        this.bankCode = bankCode;
        this.bankLogoUrl = bankLogoUrl;
        this.bankName = bankName;
        this.bankBackgroundUrl = bankBackgroundUrl;
        this.cardTypeList = cardTypeList;
    }

    /**
     * Every item is mapped to its bean first and filtered afterwards. With three items whose types
     * map to a real type, NONE and another real type, the bean gets the two real ones.
     */
    public NoneCardNumberBankBean toBean() {
        return new NoneCardNumberBankBean(bankCode, bankLogoUrl, bankName, bankBackgroundUrl,
                ListX.filter(ListX.map(cardTypeList, NoneCardNumberBankCardTypeEntity::toBean),
                        cardTypeBean -> cardTypeBean.getCardType() != NoneCardNumberBankBean.CardType.NONE));
    }
}
