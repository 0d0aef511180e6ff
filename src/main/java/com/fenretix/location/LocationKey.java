package com.fenretix.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Map key for fixes made of a coordinate type and a provider name. equals and hashCode use both
 * fields and accept a null provider.
 */
public final class LocationKey implements Parcelable {

    public static final Creator<LocationKey> CREATOR = new Creator<LocationKey>() {
        @Override
        public LocationKey createFromParcel(Parcel source) {
            return new LocationKey(source);
        }

        @Override
        public LocationKey[] newArray(int size) {
            return new LocationKey[size];
        }
    };

    private final GpsType type;

    private final String provider;

    public LocationKey(Parcel source) {
        this.type = source.readParcelable(GpsType.class.getClassLoader());
        this.provider = source.readString();
    }

    public LocationKey(GpsType type, String provider) {
        this.type = type;
        this.provider = provider;
    }

    /**
     * {@inheritDoc}<br/>
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no flags are set.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationKey)) return false;
        LocationKey that = (LocationKey) o;
        return this.type == that.type && Objects.equals(this.provider, that.provider);
    }

    public String getProvider() {
        return provider;
    }

    public GpsType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, provider);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, type then provider, must match the read order in the Parcel
        // constructor.
        dest.writeParcelable(this.type, flags);
        dest.writeString(this.provider);
    }
}
