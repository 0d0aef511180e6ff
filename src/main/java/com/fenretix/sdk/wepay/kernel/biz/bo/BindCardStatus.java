package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the card of the current flow is bound. Parcelled by ordinal.
 */
public enum BindCardStatus implements Parcelable {
    BIND,
    UNBIND,
    UNKNOWN;

    public static final Creator<BindCardStatus> CREATOR = new Creator<BindCardStatus>() {
        @Override
        public BindCardStatus createFromParcel(Parcel in) {
            return values()[in.readInt()];
        }

        @Override
        public BindCardStatus[] newArray(int size) {
            return new BindCardStatus[size];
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
