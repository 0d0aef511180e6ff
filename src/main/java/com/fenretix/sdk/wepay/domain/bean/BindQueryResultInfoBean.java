/*
 * Immutable result of a bind query that adds card, bank, device, merchant and wallet details and a
 * bind status to the common result data. The constructor stores all twelve extra values as given.
 * The only derived value is the card type description, which falls back to the card type's label.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.text.TextUtils;

public final class BindQueryResultInfoBean extends ResultBean<BindQueryResultInfoBean> {
    private final String bankCardNumber;
    private final String bankName;
    private final String bindCardId;
    private final NetworkApiStatus bindStatus;
    private final CardType cardType;
    private final String deviceNo;
    /**
     * Kept as the raw String passed in; nothing in this class parses it.
     */
    private final String isRoot;
    private final String merchantId;
    private final String name;
    private final String token;
    private final String walletId;
    private final String cardTypeDesc;

    public BindQueryResultInfoBean(ResultBean<BindQueryResultInfoBean> resultBean,
                                   String bankCardNumber,
                                   String bankName,
                                   String bindCardId,
                                   NetworkApiStatus bindStatus,
                                   CardType cardType,
                                   String deviceNo,
                                   String isRoot,
                                   String merchantId,
                                   String name,
                                   String token,
                                   String walletId,
                                   String cardTypeDesc) {
        super(resultBean);
        this.bankCardNumber = bankCardNumber;
        this.bankName = bankName;
        this.bindCardId = bindCardId;
        this.bindStatus = bindStatus;
        this.cardType = cardType;
        this.deviceNo = deviceNo;
        this.isRoot = isRoot;
        this.merchantId = merchantId;
        this.name = name;
        this.token = token;
        this.walletId = walletId;
        this.cardTypeDesc = cardTypeDesc;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBindCardId() {
        return bindCardId;
    }

    public NetworkApiStatus getBindStatus() {
        return bindStatus;
    }

    public CardType getCardType() {
        return cardType;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getIsRoot() {
        return isRoot;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getCardTypeDesc() {
        // TextUtils.isEmpty treats both null and "" as empty, and either one returns
        // cardType.getLabel(). For example, "" returns the label of cardType, while "Savings" is
        // returned unchanged. cardType must be non-null whenever cardTypeDesc is empty.
        return TextUtils.isEmpty(cardTypeDesc) ? cardType.getLabel() : cardTypeDesc;
    }
}
