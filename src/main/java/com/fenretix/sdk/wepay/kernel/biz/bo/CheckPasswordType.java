/*
 * Names the reasons a payment password is checked. Each constant has a numeric type code and a
 * description, and constants are carried across Parcels by ordinal.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

public enum CheckPasswordType implements Parcelable {

    /**
     * 绑定银行卡时需要验证支付密码
     */
    BIND_BANK_CARD(1, "绑定银行卡"),
    /**
     * 修改支付密码前验证支付密码
     */
    MODIFY_PAYMENT_PASSWORD(2, "修改支付密码"),
    /**
     * 解绑卡之前需要验证支付密码
     */
    UNBIND_BANK_CARD(3, "解绑银行卡"),
    /**
     * 忘记密码前需要验证支付密码
     */
    FORGET_PAYMENT_PASSWORD(4, "忘记支付密码"),
    /**
     * The fallback constant has a type code of -1 and an empty description.
     */
    UNKNOWN(-1, "");

    private final int type;
    private final String desc;

    CheckPasswordType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static final Creator<CheckPasswordType> CREATOR = new Creator<CheckPasswordType>() {
        @Override
        public CheckPasswordType createFromParcel(Parcel in) {
            // The value read is the ordinal, not the type code. For example, UNBIND_BANK_CARD has
            // type 3 but ordinal 2.
            return values()[in.readInt()];
        }

        @Override
        public CheckPasswordType[] newArray(int size) {
            return new CheckPasswordType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, matching what createFromParcel expects.
        dest.writeInt(ordinal());
    }
}
