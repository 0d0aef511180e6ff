/*
 * Three-valued outcome, parcelled by ordinal. WalletPay.evoke puts SUCCESS or FAILED under the
 * "result" key of the map it returns.
 */
package com.fenretix.sdk.wepay.interfaces;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.utlis.PLogUtil;

public enum EvokeResultStatus implements Parcelable {

        SUCCESS,FAILED, NONE
        ;

    public static final Creator<EvokeResultStatus> CREATOR = new Creator<EvokeResultStatus>() {
        @Override
        public EvokeResultStatus createFromParcel(Parcel in) {
            // Depends on the constant order staying fixed, because writeToParcel stores only the
            // ordinal.
            return EvokeResultStatus.values()[in.readInt()];
        }

        @Override
        public EvokeResultStatus[] newArray(int size) {
            return new EvokeResultStatus[size];
        }
    };

    /**
     * A null or unrecognised name logs a warning and returns null rather than NONE.
     */
    public static EvokeResultStatus toEnum(String name) {
        try {
            return EvokeResultStatus.valueOf(name);
        } catch (Throwable e) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum",name,EvokeResultStatus.class.getSimpleName()));
        }
        return null;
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
