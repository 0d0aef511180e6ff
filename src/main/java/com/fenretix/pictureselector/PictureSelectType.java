package com.fenretix.pictureselector;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a picture is chosen: DEFAULT asks with a dialog, CAMERA takes one, PHOTO picks from the
 * album. Parcelled by ordinal.
 */
public enum PictureSelectType implements Parcelable {
    DEFAULT, CAMERA, PHOTO;

    public static final Creator<PictureSelectType> CREATOR = new Creator<PictureSelectType>() {
        @Override
        public PictureSelectType createFromParcel(Parcel in) {
            return PictureSelectType.values()[in.readInt()];
        }

        @Override
        public PictureSelectType[] newArray(int size) {
            return new PictureSelectType[size];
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
