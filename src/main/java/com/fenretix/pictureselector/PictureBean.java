/*
 * Carries one picked or captured media item as a Parcelable: its media type, its Uri and its file
 * path. writeToParcel and the Parcel constructor must use the same field order (type, uri, then
 * path), or the fields are read back misplaced.
 */
package com.fenretix.pictureselector;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PictureBean implements Parcelable {
    private final PictureMediaType type;
    private final Uri uri;
    private final String path;

    public PictureBean(PictureMediaType type, Uri uri, String path) {
        this.type = type;
        this.uri = uri;
        this.path = path;
    }

    public PictureBean(Parcel in) {
        // Reads in the order writeToParcel writes. The type comes back through
        // PictureMediaType.CREATOR, which copies the parcelled settings onto the matching shared
        // enum constant.
        type = in.readParcelable(PictureMediaType.class.getClassLoader());
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel in) {
            return new PictureBean(in);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public PictureMediaType getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Reads the crop flag of the shared enum constant at call time, not a snapshot taken when the
     * bean was built. A null type throws NullPointerException here.
     */
    public boolean isCut() {
        return type.isCropEnabled();
    }

    @Override
    public String toString() {
        return "PictureBean{" +
                "type=" + type +
                ", uri=" + uri +
                ", path='" + path + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(type, flags);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
    }
}
