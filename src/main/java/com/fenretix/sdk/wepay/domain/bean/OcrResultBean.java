/*
 * Carries the values read from a scanned card: personal fields such as address, birthday, sex,
 * nation, idCardNumber, issue and period, bank fields such as bankCardNumber,
 * bankIdentificationNumber and bankName, plus cardName, a CardType and an order status. It is
 * built either from an existing ResultBean plus all values, or from a Parcel. When parcelled, the
 * superclass writes and reads its own part first, and this class's thirteen fields then follow in
 * one fixed order that the constructor and writeToParcel share.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;

public final class OcrResultBean extends ResultBean<OcrResultBean> {

    private final String address;

    private final String bankCardNumber;
    private final String bankIdentificationNumber;
    private final String bankName;

    private final String birthday;
    private final String cardName;
    private final CardType cardType;

    private final String idCardNumber;
    private final String issue;
    private final String nation;
    private final String period;
    private final String sex;

    private final NetworkApiStatus orderStatus;

    /**
     * Parameter order follows the parcel order, with orderStatus between nation and period, rather
     * than the field declaration order. Many adjacent String parameters mean a swapped argument
     * compiles unnoticed.
     */
    public OcrResultBean(ResultBean<OcrResultBean> resultBean, String address,
                         String bankCardNumber, String bankIdentificationNumber, String bankName,
                         String birthday, String cardName, CardType cardType,
                         String idCardNumber, String issue, String nation,
                         NetworkApiStatus orderStatus,
                         String period, String sex) {
        super(resultBean);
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

    public CardType getCardType() {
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

    public NetworkApiStatus getOrderStatus() {
        return orderStatus;
    }

    public String getPeriod() {
        return period;
    }

    public String getSex() {
        return sex;
    }

    // region Parcelable
    public OcrResultBean(final Parcel in) {
        // super(in) must run first and consume the ResultBean part, because writeToParcel writes
        // that part before these fields; the reads below then match the writes one for one.
        super(in);
        address = in.readString();
        bankCardNumber = in.readString();
        bankIdentificationNumber = in.readString();
        bankName = in.readString();
        birthday = in.readString();
        cardName = in.readString();
        // cardType and orderStatus are nested Parcelables read with their own class loaders;
        // orderStatus comes back through NetworkApiStatus.CREATOR from its written ordinal.
        cardType = in.readParcelable(CardType.class.getClassLoader());
        idCardNumber = in.readString();
        issue = in.readString();
        nation = in.readString();
        orderStatus = in.readParcelable(NetworkApiStatus.class.getClassLoader());
        period = in.readString();
        sex = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes the superclass part first, then the fields in the order the Parcel constructor
        // reads them: address, bankCardNumber, bankIdentificationNumber, bankName, birthday,
        // cardName, cardType, idCardNumber, issue, nation, orderStatus, period, sex.
        super.writeToParcel(dest, flags);
        dest.writeString(address);
        dest.writeString(bankCardNumber);
        dest.writeString(bankIdentificationNumber);
        dest.writeString(bankName);
        dest.writeString(birthday);
        dest.writeString(cardName);
        dest.writeParcelable(cardType, flags);
        dest.writeString(idCardNumber);
        dest.writeString(issue);
        dest.writeString(nation);
        dest.writeParcelable(orderStatus, flags);
        dest.writeString(period);
        dest.writeString(sex);
    }

    /**
     * CREATOR lets Android rebuild an OcrResultBean from a Parcel, for example when the bean is
     * passed as an Intent extra, by delegating to the Parcel constructor.
     */
    public static final Creator<OcrResultBean> CREATOR = new Creator<OcrResultBean>() {

        @Override
        public OcrResultBean createFromParcel(final Parcel source) {
            return new OcrResultBean(source);
        }

        @Override
        public OcrResultBean[] newArray(final int size) {
            return new OcrResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    // endregion Parcelable
}
