package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Why the pay password is checked in the paycode flow: opening it, enabling or disabling. Parcelled by ordinal.
 */
public enum CheckPaycodeType implements Parcelable {
    CHECK_OPENING,
    ENABLE,
    DISABLE,
    UNKNOWN;

    public static final Creator<CheckPaycodeType> CREATOR = new Creator<CheckPaycodeType>() {
        @Override
        public CheckPaycodeType createFromParcel(Parcel in) {
            return values()[in.readInt()];
        }

        @Override
        public CheckPaycodeType[] newArray(int size) {
            return new CheckPaycodeType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
