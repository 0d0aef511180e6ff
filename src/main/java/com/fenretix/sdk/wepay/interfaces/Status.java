/*
 * Outcome states passed to OnEvokeResultListener callbacks, each with a label. Like the other
 * enums here, it is parcelled by ordinal, so constant order must stay fixed.
 */
package com.fenretix.sdk.wepay.interfaces;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.utlis.PLogUtil;

public enum Status implements Parcelable {
    SEND("发起成功"),
    PROCESS("处理中"), SUCCESS("成功"), FAIL("发起失败/失败"), CANCEL("取消"),UNKNOWN("");

    private final String label;

    public final static Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return Status.values()[in.readInt()];
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    Status(String label) {
        this.label = label;
    }

    /**
     * Unlike AuthType.toEnum, a null or unknown name maps to UNKNOWN instead of null. For example,
     * "DONE" logs a warning and returns UNKNOWN.
     */
    public static Status toEnum(String name) {
        try {
            return Status.valueOf(name);
        } catch (Throwable e) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum",name,Status.class.getSimpleName()));
        }
        return Status.UNKNOWN;
    }

    public String getLabel() {
        return label;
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
