/*
 * Lists the bank card types a payment accepts, each with a display label. Values are parsed from
 * strings, with UNKNOWN as the fallback, and are parceled as their ordinal.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.utlis.PLogUtil;

/**
 * 支付支持卡类型
 */
public enum AvailBankCardType implements Parcelable {
    /**
     * 全部
     */
    ALL("全部"),
    /**
     * 借记卡
     */
    DEBIT_CARD("借记卡"),
    /**
     * 未知 Enum
     */
    UNKNOWN("");

    private final String label;

    AvailBankCardType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Matches the exact constant name, case-sensitively: "DEBIT_CARD" gives DEBIT_CARD.
     * "debit_card", any other unknown name, or null makes valueOf throw, which is logged as a
     * warning and turned into UNKNOWN.
     */
    public static AvailBankCardType toEnum(String str) {
        try {
            return AvailBankCardType.valueOf(str);
        } catch (Throwable throwable) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum", str, "AvailBankCardType"));
            return AvailBankCardType.UNKNOWN;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, and createFromParcel uses it as an index into values().
        // Reordering or inserting constants therefore changes what an already written ordinal maps
        // to.
        dest.writeInt(ordinal());
    }

    public static final Creator<AvailBankCardType> CREATOR = new Creator<AvailBankCardType>() {
        @Override
        public AvailBankCardType createFromParcel(Parcel in) {
            return AvailBankCardType.values()[in.readInt()];
        }

        @Override
        public AvailBankCardType[] newArray(int size) {
            return new AvailBankCardType[size];
        }
    };
}
