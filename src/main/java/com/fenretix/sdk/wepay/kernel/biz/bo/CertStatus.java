package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * State of the local certificate: usable, to install, to update. Parcelled by ordinal.
 */
public enum CertStatus implements Parcelable {
    SAFE,
    INSTALL,
    UPDATE,
    UNKNOWN;

    public static final Creator<CertStatus> CREATOR = new Creator<CertStatus>() {
        @Override
        public CertStatus createFromParcel(Parcel in) {
            return values()[in.readInt()];
        }

        @Override
        public CertStatus[] newArray(int size) {
            return new CertStatus[size];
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
