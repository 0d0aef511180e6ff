package com.fenretix.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coordinate system of a fix. Android's LocationManager reports WGS84.
 */
public enum GpsType implements Parcelable {
    WGS84;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<GpsType> CREATOR = new Creator<GpsType>() {
        @Override
        public GpsType createFromParcel(Parcel source) {
            return GpsType.values()[source.readInt()];
        }

        @Override
        public GpsType[] newArray(int size) {
            return new GpsType[size];
        }
    };
}
