/*
 * An OCR result that carries bank-card fields and ID-card fields in one type, plus an order
 * status. The getters return stored strings untouched, possibly null. toBean is the only place
 * values are normalised: text goes through StringX.orEmpty, and the card type and order status are
 * mapped to enums.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.bean.OcrResultBean;
import com.fenretix.utils.extentions.StringX;

public final class OcrResultEntity extends ResultEntity<OcrResultBean> {
    private final String address;
    private final String bankCardNumber;
    private final String bankIdentificationNumber;
    private final String bankName;
    private final String birthday;
    private final String cardName;
    private final String cardType;
    private final String idCardNumber;
    private final String issue;
    private final String nation;
    private final String orderStatus;
    private final String period;
    private final String sex;

    /**
     * Thirteen strings follow the three result fields. Because they share one type, the compiler
     * cannot catch two swapped arguments, so callers must keep this exact order.
     */
    public OcrResultEntity(String code, String message, String detail,
                           String address, String bankCardNumber, String bankIdentificationNumber,
                           String bankName, String birthday, String cardName, String cardType,
                           String idCardNumber, String issue, String nation, String orderStatus,
                           String period, String sex) {
        super(code, message, detail);
        this.address = address;
        this.bankCardNumber = bankCardNumber;
        this.bankIdentificationNumber = bankIdentificationNumber;
        this.bankName = bankName;
        this.birthday = birthday;
        this.cardName = cardName;
        this.cardType = cardType;
        this.idCardNumber = idCardNumber;
        this.issue = issue;
        this.nation = nation;
        this.orderStatus = orderStatus;
        this.period = period;
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankIdentificationNumber() {
        return bankIdentificationNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardName() {
        return cardName;
    }

    /**
     * Returns the raw type text; toBean converts it through CardType.toEnum, the same mapping
     * CardEntity uses for bankCardType.
     */
    public String getCardType() {
        return cardType;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getIssue() {
        return issue;
    }

    public String getNation() {
        return nation;
    }

    /**
     * Returns the raw status text; the bean receives NetworkApiStatus.toEnum of this value
     * instead.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPeriod() {
        return period;
    }

    public String getSex() {
        return sex;
    }

    /**
     * The bean's arguments follow the field declaration order, with cardType and orderStatus as
     * the only two values that are not plain strings.
     */
    @Override
    public OcrResultBean toBean() {
        return new OcrResultBean(super.toBean(),
                StringX.orEmpty(address),
                StringX.orEmpty(bankCardNumber),
                StringX.orEmpty(bankIdentificationNumber),
                StringX.orEmpty(bankName),
                StringX.orEmpty(birthday),
                StringX.orEmpty(cardName),
                CardType.toEnum(cardType),
                StringX.orEmpty(idCardNumber),
                StringX.orEmpty(issue),
                StringX.orEmpty(nation),
                NetworkApiStatus.toEnum(orderStatus),
                StringX.orEmpty(period),
                StringX.orEmpty(sex)
        );
    }

}
