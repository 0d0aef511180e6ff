/*
 * Pairs a card type with an optional description for one kind of card a bank offers, and travels
 * inside NoneCardNumberBankBean's typeList by Parcel or serialization. getCardTypeDesc prefers the
 * stored text; otherwise it resolves the type's label resource through the application context
 * held by WbxContext. The copy overloads chain through CopyUtils as in NoneCardNumberBankBean and
 * return null when CopyUtils throws.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyUtils;

import java.io.Serializable;
import java.util.Map;

public class NoneCardNumberBankCardTypeBean implements Parcelable, Serializable, Copy<NoneCardNumberBankCardTypeBean> {

    private final NoneCardNumberBankBean.CardType cardType;
    private final String cardTypeDesc;

    public NoneCardNumberBankCardTypeBean(NoneCardNumberBankBean.CardType cardType, String cardTypeDesc) {
        this.cardType = cardType;
        this.cardTypeDesc = cardTypeDesc;
    }

    public NoneCardNumberBankCardTypeBean(Parcel in) {
        // Reads cardType and then cardTypeDesc, the same order writeToParcel writes them.
        cardType = in.readParcelable(NoneCardNumberBankBean.CardType.class.getClassLoader());
        cardTypeDesc = in.readString();
    }

    @Override
    public NoneCardNumberBankCardTypeBean copy() {
        return copy(this);
    }

    @Override
    public NoneCardNumberBankCardTypeBean copy(NoneCardNumberBankCardTypeBean instance) {
        try {
            // Any exception is printed and swallowed, so callers get null instead of a copy.
            return copy(CopyUtils.toProps(instance));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public NoneCardNumberBankCardTypeBean copy(Map<String, ?> props) {
        try {
            return CopyUtils.copy(this, props);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NoneCardNumberBankBean.CardType getCardType() {
        return cardType;
    }

    public String getCardTypeDesc() {
        // Null or empty stored text falls back to the type's label. For example, DEBIT_CARD with
        // description "" returns the text of R.string.wbx_sdk_debit_card1, or "" when no
        // application context is available.
        if (!TextUtils.isEmpty(cardTypeDesc)) {
            return cardTypeDesc;
        }
        Context context = WbxContext.getInstance().getApplicationContext();
        return context != null ? context.getString(cardType.getLabelRes()) : "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cardType, flags);
        dest.writeString(cardTypeDesc);
    }

    public static final Creator<NoneCardNumberBankCardTypeBean> CREATOR = new Creator<NoneCardNumberBankCardTypeBean>() {

        @Override
        public NoneCardNumberBankCardTypeBean createFromParcel(Parcel source) {
            return new NoneCardNumberBankCardTypeBean(source);
        }

        @Override
        public NoneCardNumberBankCardTypeBean[] newArray(int size) {
            return new NoneCardNumberBankCardTypeBean[size];
        }
    };

}
