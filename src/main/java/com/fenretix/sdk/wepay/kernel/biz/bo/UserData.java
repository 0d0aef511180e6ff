/*
 * Immutable, parcelable set of four user strings: real name, mobile description, ID card number
 * description and bound phone number. NULLABLE is the shared all-empty default that
 * EvokePlusData's default constructor takes. Copies go through CopyUtils by @CopyField number, and
 * the parcel code writes and reads the four strings in one fixed order.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;
import com.fenretix.utils.extentions.StringX;

import java.util.Map;

public final class UserData implements Parcelable, Copy<UserData> {

    /**
     * Shared default whose four fields all hold StringX.empty().
     */
    public static final UserData NULLABLE = new UserData();

    @CopyField(0)
    @NonNull
    private final String realName;
    @CopyField(1)
    @NonNull
    private final String mobileDesc;
    @CopyField(2)
    @NonNull
    private final String idCardNoDesc;
    // 绑定的手机号
    @CopyField(3)
    @NonNull
    private final String phoneNumber;

    /**
     * Private, so the all-empty state is reached only through NULLABLE.
     */
    private UserData() {
        this.realName = StringX.empty();
        this.mobileDesc = StringX.empty();
        this.idCardNoDesc = StringX.empty();
        this.phoneNumber = StringX.empty();
    }

    @CopyUniqueConstructor
    public UserData(@CopyField(0) @NonNull String realName, @CopyField(1) @NonNull String mobileDesc, @CopyField(2) @NonNull String idCardNoDesc, @CopyField(3) @NonNull String phoneNumber) {
        this.realName = realName;
        this.mobileDesc = mobileDesc;
        this.idCardNoDesc = idCardNoDesc;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public UserData copy() {
        return copy(this);
    }

    /**
     * Goes through CopyUtils.toProps and then copy(Map). Any exception is printed and null is
     * returned.
     */
    @Override
    public UserData copy(UserData userData) {
        try {
            Map<String, ?> props = CopyUtils.toProps(userData);
            return copy(props);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates to CopyUtils.copy with this instance as the base, giving null on any exception, as
     * in copy(UserData).
     */
    @Override
    public UserData copy(Map<String, ?> props) {
        try {
            return CopyUtils.copy(this, props);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public String getIdCardNoDesc() {
        return idCardNoDesc;
    }

    @NonNull
    public String getMobileDesc() {
        return mobileDesc;
    }

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @NonNull
    public String getRealName() {
        return realName;
    }

    /**
     * The Parcel constructor reads in this same order. Since all four values are strings, swapping
     * two lines would swap their values with no error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realName);
        dest.writeString(this.mobileDesc);
        dest.writeString(this.idCardNoDesc);
        dest.writeString(this.phoneNumber);
    }

    /**
     * Reads the four strings in write order; a string written as null comes back as null.
     */
    public UserData(Parcel in) {
        this.realName = in.readString();
        this.mobileDesc = in.readString();
        this.idCardNoDesc = in.readString();
        this.phoneNumber = in.readString();
    }

    /**
     * Lets Android rebuild a UserData through the Parcel constructor.
     */
    public static final Creator<UserData> CREATOR
            = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel source) {
            return new UserData(source);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };
}
