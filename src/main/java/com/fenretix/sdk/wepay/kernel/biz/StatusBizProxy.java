/*
 * Lists the business result states, each with a readable label, and carries them across Parcels by
 * ordinal. toEnum turns a name string into a constant, and toStatus maps a constant to the Status
 * with the same name. Both fall back to FAIL and log a warning when no match exists.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.utlis.PLogUtil;

public enum StatusBizProxy implements Parcelable {
    /**
     * 发起失败/失败
     */
    FAIL("发起失败/失败"),

    /**
     * 发起成功
     */
    SEND("发起成功"),

    /**
     * 处理中
     */
    PROCESS("处理中"),

    /**
     * 成功
     */
    SUCCESS("成功"),

    /**
     * 取消
     */
    CANCEL("取消"),

    /**
     * 需要短验
     */
    NEED_KAPTCHA("需要短验");

    public static final Creator<StatusBizProxy> CREATOR = new Creator<StatusBizProxy>() {
        @Override
        public StatusBizProxy createFromParcel(Parcel in) {
            // The ordinal read here indexes values(), so reordering the constants changes what old
            // parcels decode to. An out-of-range value throws.
            return values()[in.readInt()];
        }

        @Override
        public StatusBizProxy[] newArray(int size) {
            return new StatusBizProxy[size];
        }
    };

    private final String label;

    StatusBizProxy(String label) {
        this.label = label;
    }

    public static StatusBizProxy toEnum(String value) {
        try {
            // valueOf needs the exact, case-sensitive name. A null input throws and is caught, so
            // "success" and null both return FAIL.
            return valueOf(value);
        } catch (Throwable ignored) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum", value, "StatusBizProxy"));
            return StatusBizProxy.FAIL;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return label;
    }

    public Status toStatus() {
        try {
            // The mapping is by name only. A constant that Status lacks becomes Status.FAIL.
            return Status.valueOf(name());
        } catch (Throwable ignored) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum", name(), "Status"));
            return Status.FAIL;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay paired with createFromParcel, which reads this ordinal back.
        dest.writeInt(ordinal());
    }
}
