package com.fenretix.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.utils.property.Getter;

import java.io.Serializable;
import java.util.Objects;

/**
 * a value class define permission, e.g. android.permission.CAMERA
 */
public class Permission implements Serializable, Parcelable, Getter<String>, Comparable<Permission> {

    private final String value;

    public Permission(String value) {
        this.value = value;
    }

    public Permission(Parcel in) {
        this.value = in.readString();
    }

    public static final Creator<Permission> CREATOR = new Creator<Permission>() {
        @Override
        public Permission createFromParcel(Parcel in) {
            return new Permission(in);
        }

        @Override
        public Permission[] newArray(int size) {
            return new Permission[size];
        }
    };

    @Override
    public String get() {
        return value;
    }

    @Override
    public String getValue() {
        return get();
    }

    /**
     * The platform's group (as read by PermissionInstaller), else the group PermissionUtils
     * defines, else UNDEFINED.
     */
    public PermissionGroup toPermissionGroup() {
        PermissionGroup group = PermissionInstaller.getPermissionMap().get(this);
        if (group != null) return group;
        String name = PermissionUtils.getPermissionGroup().get(value);
        return name != null ? new PermissionGroup(name) : PermissionGroup.UNDEFINED;
    }

    @Override
    public int compareTo(Permission o) {
        return value.compareTo(o.value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof Permission && Objects.equals(value, ((Permission) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
