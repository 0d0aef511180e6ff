/*
 * Enumerates card kinds, each with a display label that CardBean falls back to when it has no type
 * description. Parcelling writes only the ordinal, and CardBean stores the same ordinal in its
 * table, so the constant order is part of both formats. toEnum maps a constant name to its value,
 * falling back to UNKNOWN.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.StringX;

public enum CardType implements Parcelable {
    DEBIT_CARD("储蓄卡"),
    CREDIT_CARD("信用卡"),
    BALANCE("余额"),
    UNKNOWN("");

    public static final Creator<CardType> CREATOR = new Creator<CardType>() {
        @Override
        public CardType createFromParcel(Parcel source) {
            // An index outside values() throws ArrayIndexOutOfBoundsException.
            return CardType.values()[
                    source.readInt()
                    ];
        }

        @Override
        public CardType[] newArray(int size) {
            return new CardType[size];
        }
    };
    private final String label;
    private String temp;

    CardType(String label) {
        // Every declared constant starts with temp set to StringX.empty().
        this(label, StringX.empty());
    }

    CardType(String label, String temp) {
        this.label = label;
        this.temp = temp;
    }

    public static CardType toEnum(String value) {
        try {
            // Matches the exact constant name, such as "CREDIT_CARD"; a null or unmatched value
            // such as "credit" lands in the catch.
            return CardType.valueOf(value);
        } catch (Throwable t) {
            PLogUtil.w(String.format(
                    "Cannot be convert '%s' to %s enum",
                    value,
                    "CardType"));
            // UNKNOWN is one shared constant, so setTemp replaces the raw value seen by every
            // holder of UNKNOWN with the latest failed input.
            CardType type = CardType.UNKNOWN;
            type.setTemp(value);
            return type;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return label;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
