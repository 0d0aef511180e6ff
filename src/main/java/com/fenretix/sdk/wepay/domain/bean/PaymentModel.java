/*
 * Lists the payment modes as an enum that can cross processes in a Parcel and be parsed from its
 * constant name, with ALL as the fallback.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.utlis.PLogUtil;

/**
 * 支付方式
 */
public enum PaymentModel implements Parcelable {
    /**
     * 全部：余额+银行卡
     */
    ALL,
    /**
     * 余额
     */
    BALANCE,
    /**
     * 银行卡
     */
    BANK_CARD,
    /**
     * 固定银行卡
     */
    FIX_CARD;

    public static final Creator<PaymentModel> CREATOR = new Creator<PaymentModel>() {
        @Override
        public PaymentModel createFromParcel(Parcel source) {
            // Reads the ordinal that writeToParcel wrote, so reordering or inserting constants
            // changes what stored or in-flight values decode to.
            return PaymentModel.values()[source.readInt()];
        }

        @Override
        public PaymentModel[] newArray(int size) {
            return new PaymentModel[size];
        }
    };

    public static PaymentModel toEnum(String name) {
        try {
            // valueOf matches names exactly and is case-sensitive, so toEnum("balance") or
            // toEnum(null) throws, is logged and yields ALL.
            return valueOf(name);
        } catch (Throwable e) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum", name, "PaymentModel"));
        }
        return PaymentModel.ALL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
