/*
 * Parcelable pair of merchant id and wallet id with value equality. equals and hashCode both use
 * only these two strings, and an overload of equals takes the two strings directly. NULLABLE holds
 * empty strings. Copies go through CopyUtils by @CopyField number, and the Parcel pair writes
 * merchant id before wallet id.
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
import java.util.Objects;

/**
 * Not final. Because equals compares getClass(), a subclass instance never equals a plain
 * WalletData, even with the same ids.
 */
public class WalletData implements Parcelable, Copy<WalletData> {
    /**
     * transient only affects Java serialization; parceling still writes both fields explicitly.
     */
    @CopyField(0)
    private final transient String merchantId;
    @CopyField(1)
    private final transient String walletId;

    public static final WalletData NULLABLE =
            new WalletData(StringX.empty(), StringX.empty());

    @CopyUniqueConstructor
    public WalletData(@CopyField(0) @NonNull String merchantId, @CopyField(1) @NonNull String walletId) {
        this.merchantId = merchantId;
        this.walletId = walletId;
    }

    @Override
    public WalletData copy() {
        return copy(this);
    }

    /**
     * Passes the source to CopyUtils.toProps and the map to copy(Map). Any exception is printed
     * and null is returned.
     */
    @Override
    public WalletData copy(WalletData walletData) {
        try {
            Map<String, ?> props = CopyUtils.toProps(walletData);
            return copy(props);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public WalletData copy(Map<String, ?> map) {
        try {
            return CopyUtils.copy(this, map);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WalletData that = (WalletData) o;
        return Objects.equals(this.walletId, that.walletId) && Objects.equals(this.merchantId, that.merchantId);
    }

    /**
     * Builds a temporary WalletData from the two strings and reuses equals(Object), so both ids
     * must match. On a subclass instance this returns false because the classes differ.
     */
    public boolean equals(@NonNull String merchantId, @NonNull String walletId) {
        return equals(new WalletData(merchantId, walletId));
    }

    @NonNull
    public String getMerchantId() {
        return merchantId;
    }

    @NonNull
    public String getWalletId() {
        return walletId;
    }

    /**
     * Hashes the same two fields that equals compares, so equal pairs give equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.walletId, this.merchantId);
    }

    @Override
    public String toString() {
        return "WalletPair{" + "walletId='" + walletId +
                '\'' + ", merchantId='" + merchantId +
                '\'' + '}';
    }

    /**
     * Reads merchant id first, matching the order of writeToParcel.
     */
    public WalletData(Parcel in) {
        this.merchantId = in.readString();
        this.walletId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.merchantId);
        dest.writeString(this.walletId);
    }

    /**
     * Lets Android rebuild a WalletData through the Parcel constructor.
     */
    public static final Creator<WalletData> CREATOR
            = new Creator<WalletData>() {
        @Override
        public WalletData createFromParcel(Parcel source) {
            return new WalletData(source);
        }

        @Override
        public WalletData[] newArray(int size) {
            return new WalletData[size];
        }
    };
}
