/*
 * Enumerates the business flows a caller can start, each carrying a display label. Values are
 * parcelled as their ordinal alone, and toEnum maps a constant name back to a value.
 */
package com.fenretix.sdk.wepay.interfaces;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.utlis.PLogUtil;

public enum AuthType  implements Parcelable {
    FIRSTSET_PASSWORD("设置支付密码"),
    ACCESS_SAFETY("支付设置"),
    ACCESS_CARDlIST("绑卡管理"),

    ACCESS_OWN_PAYCODE("我的付款码"),
    RECHARGE("充值"),
    TRANSFER("转账"),
    WITHHOLDING("提现"),
    REDPACKET("发红包"),
    APP_PAY("订单支付"),
    WEB_PAY("WEB支付"),

    VALIDATE_PASSWORD("确认密码"),
    SILENCE_RESCIND("解除沉默账户"),
    AUTH_PERSON("人像认证"),
    VERIFY_CERT("安装数字证书"),

    INSTALL_CERT("安装证书"),
    MANUAL_CHECK_CER("手动下载证书"),
    AUTO_CHECK_CER("自动下载证书");

    private final String label;

    public static final Creator<AuthType> CREATOR = new Creator<AuthType>() {
        @Override
        public AuthType createFromParcel(Parcel in) {
            // Reads back the ordinal that writeToParcel wrote. Inserting or reordering constants
            // shifts the ordinals, so the parcel would decode to a different flow, and an
            // out-of-range int throws ArrayIndexOutOfBoundsException.
            return AuthType.values()[in.readInt()];
        }

        @Override
        public AuthType[] newArray(int size) {
            return new AuthType[size];
        }
    };

    AuthType(String label) {
        this.label = label;
    }

    /**
     * valueOf throws on a null or unknown name. The Throwable is caught, a warning is logged and
     * null is returned, so "PAY" gives null.
     */
    public static AuthType toEnum(String name) {
        try {
            return AuthType.valueOf(name);
        } catch (Throwable e) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum",name,AuthType.class.getSimpleName()));
        }
        return null;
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
