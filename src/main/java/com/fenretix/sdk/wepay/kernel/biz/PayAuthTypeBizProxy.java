/*
 * Lists the ways a payment can be authorised, with a readable description for each. Incoming
 * PayAuthType values or strings are turned into constants by name, falling back to PAY_PASSWORD.
 * toWbxHttpServerStandardEnum then folds the forced variants into their plain forms before a value
 * is sent to the server. Constants are passed as Parcelables encoded by ordinal.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.interfaces.PayAuthType;
import com.fenretix.sdk.wepay.utlis.PLogUtil;

/**
 * 支付鉴权方式
 */
public enum PayAuthTypeBizProxy implements Parcelable {
    PAY_PASSWORD("默认密码"),
    FORCE_PAY_PASSWORD("强制密码"),
    FACE_SCAN("刷脸"),
    FORCE_FACE_SCAN("强制刷脸"),
    FINGERPRINT("指纹"),

    KAPTCHA_AUTH("短验认证"),
    NEED_KAPTCHA("短验确认");

    PayAuthTypeBizProxy(String description) {
        this.description = description;
    }

    /**
     * Matches by constant name; a PayAuthType with no constant of the same name is logged and
     * becomes PAY_PASSWORD.
     */
    public static PayAuthTypeBizProxy toEnum(PayAuthType payAuthType) {
        try {
            return PayAuthTypeBizProxy.valueOf(payAuthType.name());
        } catch (Throwable throwable) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum", payAuthType.name(), "PayAuthTypeBizProxy"));
        }
        return PAY_PASSWORD;
    }

    /**
     * A null or unknown string makes valueOf throw; the exception is caught and logged, and
     * PAY_PASSWORD is returned.
     */
    public static PayAuthTypeBizProxy toEnum(String payAuthType) {
        try {
            return PayAuthTypeBizProxy.valueOf(payAuthType);
        } catch (Throwable throwable) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum", payAuthType, "PayAuthTypeBizProxy"));
        }
        return PAY_PASSWORD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private final String description;

    public String getDescription() {
        return description;
    }

    /**
     * Every constant's name resolves back to itself through valueOf, so this returns this
     * constant.
     */
    public PayAuthTypeBizProxy parse() {
        try {
            return PayAuthTypeBizProxy.valueOf(this.name());
        } catch (Throwable throwable) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum", this.name(), "PayAuthTypeBizProxy"));
        }
        return PayAuthTypeBizProxy.PAY_PASSWORD;
    }


    /**
     * FORCE_PAY_PASSWORD becomes PAY_PASSWORD and FORCE_FACE_SCAN becomes FACE_SCAN; FINGERPRINT,
     * KAPTCHA_AUTH and NEED_KAPTCHA are returned unchanged.
     */
    public PayAuthTypeBizProxy toWbxHttpServerStandardEnum() {
        if (this == PayAuthTypeBizProxy.PAY_PASSWORD || this == PayAuthTypeBizProxy.FORCE_PAY_PASSWORD) {
            return PayAuthTypeBizProxy.PAY_PASSWORD;
        } else if (this == PayAuthTypeBizProxy.FACE_SCAN || this == PayAuthTypeBizProxy.FORCE_FACE_SCAN) {
            return PayAuthTypeBizProxy.FACE_SCAN;
        }
        return this;
    }


    /**
     * Folds the password and face types the same way as the no-argument overload, but returns
     * openKey for every other type. For example, FINGERPRINT with NEED_KAPTCHA gives NEED_KAPTCHA,
     * and a null openKey is returned as null.
     */
    public PayAuthTypeBizProxy toWbxHttpServerStandardEnum(PayAuthTypeBizProxy openKey) {
        if (this == PayAuthTypeBizProxy.PAY_PASSWORD || this == PayAuthTypeBizProxy.FORCE_PAY_PASSWORD) {
            return PayAuthTypeBizProxy.PAY_PASSWORD;
        } else if (this == PayAuthTypeBizProxy.FACE_SCAN || this == PayAuthTypeBizProxy.FORCE_FACE_SCAN) {
            return PayAuthTypeBizProxy.FACE_SCAN;
        }
        return openKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as the ordinal, so the reading side must share the same constant order.
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<PayAuthTypeBizProxy> CREATOR = new Parcelable.Creator<PayAuthTypeBizProxy>() {
        @Override
        public PayAuthTypeBizProxy createFromParcel(Parcel source) {
            // An ordinal outside the range of values() throws ArrayIndexOutOfBoundsException.
            return PayAuthTypeBizProxy.values()[source.readInt()];
        }

        @Override
        public PayAuthTypeBizProxy[] newArray(int size) {
            return new PayAuthTypeBizProxy[size];
        }
    };
}
