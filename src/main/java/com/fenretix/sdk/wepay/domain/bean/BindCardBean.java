/*
 * Card-binding result that adds bind status, card type, bank and redirect details to the common
 * result data, and can be passed between Android components as a Parcelable. The parcel
 * constructor and writeToParcel must use the same order: superclass data first, then bindStatus,
 * kaptchaId, bindCardId, cardType, bankName, token, needRedirect, bindCardRedirectUrl and
 * cardTypeDesc. Any new field has to go in at the same position in both.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class BindCardBean extends ResultBean<BindCardBean> {
    /**
     * A key string equal to this class's fully qualified name.
     */
    public final static String KEY_BEAN = BindCardBean.class.getName();
    private final NetworkApiStatus bindStatus;
    private final String kaptchaId;
    private final String bindCardId;
    private final CardType cardType;
    private final String bankName;
    private final String token;
    /**
     * Kept as the String received; this class never converts it to a boolean.
     */
    private final String needRedirect;
    private final String bindCardRedirectUrl;
    private final String cardTypeDesc;

    /**
     * bindStatus and cardType are read with readParcelable and their own class loaders, matching
     * writeParcelable in writeToParcel. The remaining fields are plain strings.
     */
    public BindCardBean(Parcel parcel) {
        super(parcel);
        bindStatus = parcel.readParcelable(NetworkApiStatus.class.getClassLoader());
        kaptchaId = parcel.readString();
        bindCardId = parcel.readString();
        cardType = parcel.readParcelable(CardType.class.getClassLoader());
        bankName = parcel.readString();
        token = parcel.readString();
        needRedirect = parcel.readString();
        bindCardRedirectUrl = parcel.readString();
        cardTypeDesc = parcel.readString();
    }

    /**
     * Copies the common result data from resultBean, then stores every argument as given. No value
     * is checked or derived.
     */
    public BindCardBean(ResultBean<BindCardBean> resultBean,
                        NetworkApiStatus bindStatus,
                        String kaptchaId,
                        String bindCardId,
                        CardType cardType,
                        String bankName,
                        String token,
                        String needRedirect,
                        String bindCardRedirectUrl,
                        String cardTypeDesc) {
        super(resultBean);
        this.bindStatus = bindStatus;
        this.kaptchaId = kaptchaId;
        this.bindCardId = bindCardId;
        this.cardType = cardType;
        this.bankName = bankName;
        this.token = token;
        this.needRedirect = needRedirect;
        this.bindCardRedirectUrl = bindCardRedirectUrl;
        this.cardTypeDesc = cardTypeDesc;
    }

    public NetworkApiStatus getBindStatus() {
        return bindStatus;
    }

    public String getKaptchaId() {
        return kaptchaId;
    }

    public String getBindCardId() {
        return bindCardId;
    }

    public CardType getCardType() {
        return cardType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getToken() {
        return token;
    }

    public String getNeedRedirect() {
        return needRedirect;
    }

    public String getBindCardRedirectUrl() {
        return bindCardRedirectUrl;
    }

    public String getCardTypeDesc() {
        return cardTypeDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first because the parcel constructor calls super(parcel) before it
        // reads its own fields.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(bindStatus, flags);
        dest.writeString(kaptchaId);
        dest.writeString(bindCardId);
        dest.writeParcelable(cardType, flags);
        dest.writeString(bankName);
        dest.writeString(token);
        dest.writeString(needRedirect);
        dest.writeString(bindCardRedirectUrl);
        dest.writeString(cardTypeDesc);
    }

    public static final Parcelable.Creator<BindCardBean> CREATOR = new Parcelable.Creator<BindCardBean>() {
        @Override
        public BindCardBean createFromParcel(Parcel in) {
            return new BindCardBean(in);
        }

        @Override
        public BindCardBean[] newArray(int size) {
            return new BindCardBean[size];
        }
    };
}
