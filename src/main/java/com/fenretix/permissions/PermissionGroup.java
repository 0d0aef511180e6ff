/*
 * Wraps a permission group name string as a value whose equality, hash code and ordering depend
 * only on that string, so instances work as keys in the PermissionInstaller maps. Parceling writes
 * and reads just the string, so a parceled copy equals the original.
 */
package com.fenretix.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.property.Getter;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * a value class define permission group
 */
public class PermissionGroup
        implements Serializable, Parcelable, Getter<String>, Comparable<PermissionGroup> {

    public static final String PERMISSION_GROUP_UNDEFINED = "android.permission-group.UNDEFINED";

    /**
     * Placeholder group whose name matches no platform group constant.
     */
    public static final PermissionGroup UNDEFINED = new PermissionGroup(PERMISSION_GROUP_UNDEFINED);

    private final String value;

    public PermissionGroup(Parcel in) {
        this.value = in.readString();
    }

    public PermissionGroup(String value) {
        this.value = value;
    }

    public static final Creator<PermissionGroup> CREATOR = new Creator<PermissionGroup>() {
        @Override
        public PermissionGroup createFromParcel(Parcel in) {
            return new PermissionGroup(in);
        }

        @Override
        public PermissionGroup[] newArray(int size) {
            return new PermissionGroup[size];
        }
    };

    /**
     * Orders by plain String.compareTo, so case matters; a null value on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(PermissionGroup o) {
        return this.value.compareTo(o.get());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof PermissionGroup) {
            return Objects.equals(this.value, ((PermissionGroup) o).value);
        }
        return false;
    }

    @Override
    public String get() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    /**
     * convert to permission list
     *
     * @return new permission list
     */
    public List<String> toPermissionList() {
        // Looks up an equal new instance in a copy of the installer's group map and maps each
        // Permission to its string; before the provider's onCreate fills that map the lookup finds
        // nothing.
        return ListX.map(
                PermissionInstaller.getPermissionGroupMap()
                        .get(new PermissionGroup(value)), Permission::get
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
