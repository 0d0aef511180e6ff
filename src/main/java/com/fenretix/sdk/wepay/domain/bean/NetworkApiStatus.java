/*
 * Enumerates request statuses, turns status names into constants, maps them onto StatusBizProxy
 * values and sends them through a Parcel as their ordinal. The description string given to each
 * constant is not stored, so it has no effect at runtime.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenretix.sdk.wepay.kernel.biz.StatusBizProxy;
import com.fenretix.sdk.wepay.utlis.PLogUtil;

public enum NetworkApiStatus implements Parcelable {
    INIT("初始化"), // init
    SUCCESS("成功"), // success
    PROCESS("进行中"), // process
    FAIL("失败"), // fail
    FAILED("失败"), // failed
    CANCEL("取消"), // cancel
    REDIRECT("重定向"), // redirect
    UNKNOWN(""); // unknown

    NetworkApiStatus(final String description) {
    }

    public static NetworkApiStatus toEnum(final String name) {
        // A null or empty name maps to SUCCESS, not UNKNOWN. Any other name that is not an exact,
        // case-sensitive constant name, such as "success", is logged and becomes UNKNOWN.
        if (TextUtils.isEmpty(name)) {
            return SUCCESS;
        }
        try {
            return NetworkApiStatus.valueOf(name);
        } catch (Throwable e) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum", name, NetworkApiStatus.class.getSimpleName()));
            return UNKNOWN;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isCompleted() {
        // PROCESS counts as completed together with SUCCESS; FAIL, FAILED, CANCEL, INIT, REDIRECT
        // and UNKNOWN do not.
        return this == SUCCESS || this == PROCESS;
    }

    public boolean isFail() {
        return this == FAIL || this == FAILED;
    }

    public boolean isSuccess() {
        return this == SUCCESS;
    }


    public StatusBizProxy toStatusProxy() {
        switch (this) {
            case SUCCESS:
                return StatusBizProxy.SUCCESS;
            case PROCESS:
                return StatusBizProxy.PROCESS;
            case CANCEL:
                return StatusBizProxy.CANCEL;
            case FAILED:
            case FAIL:
            // INIT, REDIRECT and UNKNOWN reach the default branch, so they map to FAIL, as both
            // fail constants do.
            default:
                return StatusBizProxy.FAIL;
        }
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Only the ordinal is written, and CREATOR reads it back by indexing values(). Constant
        // order is therefore part of the parcel format, and both sides need the same ordering.
        dest.writeInt(ordinal());
    }

    public static final Creator<NetworkApiStatus> CREATOR = new Creator<NetworkApiStatus>() {

        @Override
        public NetworkApiStatus createFromParcel(Parcel source) {
            return values()[source.readInt()];
        }

        @Override
        public NetworkApiStatus[] newArray(int size) {
            return new NetworkApiStatus[size];
        }
    };
}
