/*
 * Lists the ways a payment can be confirmed, each with a description. Values are parcelled by
 * ordinal. Lenient name parsing falls back to a default, and toWbxHttpServerStandardEnum collapses
 * the forced variants onto their plain counterparts.
 */
package com.fenretix.sdk.wepay.interfaces;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.utlis.PLogUtil;

public enum PayAuthType  implements Parcelable {
    PAY_PASSWORD("默认密码"),
    FORCE_PAY_PASSWORD("强制密码"),
    FACE_SCAN("刷脸"),
    FORCE_FACE_SCAN("强制刷脸"),
    FINGERPRINT("指纹"),
    UNKNOWN("");

    private final String description;

    public static final Creator<PayAuthType> CREATOR = new Creator<PayAuthType>() {
        @Override
        public PayAuthType createFromParcel(Parcel in) {
            return PayAuthType.values()[in.readInt()];
        }

        @Override
        public PayAuthType[] newArray(int size) {
            return new PayAuthType[size];
        }
    };

    PayAuthType(String description) {
        this.description = description;
    }

    /**
     * Falls back to PAY_PASSWORD, so a null or misspelled name never yields null here.
     */
    public static PayAuthType toEnum(String payAuthType) {
        return toEnum(payAuthType, PayAuthType.PAY_PASSWORD);
    }

    /**
     * valueOf throws on null or unknown input. The Throwable is swallowed after a warning and
     * defaultAuthType is returned, which is null if the caller passes null.
     */
    public static PayAuthType toEnum(String payAuthType, PayAuthType defaultAuthType) {
        try {
            return PayAuthType.valueOf(payAuthType);
        } catch (Throwable e) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum",payAuthType,PayAuthType.class.getSimpleName()));
        }
        return defaultAuthType;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Folds each value onto the set PAY_PASSWORD, FACE_SCAN, UNKNOWN. FORCE_PAY_PASSWORD gives
     * PAY_PASSWORD, FORCE_FACE_SCAN gives FACE_SCAN, and FINGERPRINT or UNKNOWN give UNKNOWN.
     */
    public PayAuthType toWbxHttpServerStandardEnum() {
        if(this == PayAuthType.PAY_PASSWORD || this == PayAuthType.FORCE_PAY_PASSWORD ){
            return PayAuthType.PAY_PASSWORD;
        }else if(this == PayAuthType.FACE_SCAN || this == PayAuthType.FORCE_FACE_SCAN ){
            return PayAuthType.FACE_SCAN;
        }
        return PayAuthType.UNKNOWN;
    }

    /**
     * Same folding, but values outside the password and face groups return the caller's default.
     * For example, FINGERPRINT with default PAY_PASSWORD returns PAY_PASSWORD.
     */
    public PayAuthType toWbxHttpServerStandardEnum(PayAuthType defaultPayAuthType) {
        if(this == PayAuthType.PAY_PASSWORD || this == PayAuthType.FORCE_PAY_PASSWORD ){
            return PayAuthType.PAY_PASSWORD;
        }else if(this == PayAuthType.FACE_SCAN || this == PayAuthType.FORCE_FACE_SCAN ){
            return PayAuthType.FACE_SCAN;
        }
        return defaultPayAuthType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ordinal());
    }
}
