/*
 * Immutable, parcelable record of a payment account's figures: amount and balance as two strings
 * each, a balance-only flag, the fee, the supported cards, a payment model and a location flag.
 * NULLABLE is one shared default with empty strings, zero fee, an empty card list and
 * PaymentModel.ALL, and EvokePlusData's default constructor uses it. Copies go through CopyUtils
 * keyed by the @CopyField numbers. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.PaymentModel;
import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;
import com.fenretix.utils.extentions.StringX;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 支付账户实体
 */
public final class PaymentAccountData implements Parcelable, Copy<PaymentAccountData> {
    /**
     * One shared instance: every holder of it sees the same object, and its card list is
     * Collections.emptyList(), which rejects changes.
     */
    public static final PaymentAccountData NULLABLE = new PaymentAccountData();

    @CopyField(0)
    @NonNull
    private final String amount;
    @CopyField(1)
    @NonNull
    private final String amountValue;
    @CopyField(2)
    @NonNull
    private final String balance;
    @CopyField(3)
    @NonNull
    private final String balanceValue;

    /**
     * payment 是否仅支持余额支付
     */
    @CopyField(4)
    private final boolean onlySupportBalance;

    /**
     * 交易手续费
     */
    @CopyField(5)
    private final double feeAmount;

    /**
     * 支持的支付方式
     */
    @CopyField(6)
    @NonNull
    private final List<CardBean> cardList;

    /**
     * 支持支付方式的 model
     */
    @CopyField(7)
    @Nullable
    private final PaymentModel paymentModel;

    @CopyField(8)
    private final boolean locationPerm;

    /**
     * Private, so outside code reaches these default values only through NULLABLE.
     */
    private PaymentAccountData() {
        this.amount = StringX.empty();
        this.amountValue = StringX.empty();
        this.balance = StringX.empty();
        this.balanceValue = StringX.empty();
        this.onlySupportBalance = false;
        this.feeAmount = 0;
        // Collections.emptyList() is immutable, so adding to getCardList() on a default instance
        // throws UnsupportedOperationException.
        this.cardList = Collections.emptyList();
        this.paymentModel = PaymentModel.ALL;
        this.locationPerm = false;
    }

    @CopyUniqueConstructor
    public PaymentAccountData(@CopyField(0) @NonNull String amount, @CopyField(1) @NonNull String amountValue, @CopyField(2) @NonNull String balance, @CopyField(3) @NonNull String balanceValue, @CopyField(4) boolean onlySupportBalance, @CopyField(5) double feeAmount, @CopyField(6) @NonNull List<CardBean> cardList, @CopyField(7) @Nullable PaymentModel paymentModel, @CopyField(8) boolean locationPerm) {
        this.amount = amount;
        this.amountValue = amountValue;
        this.balance = balance;
        this.balanceValue = balanceValue;
        this.onlySupportBalance = onlySupportBalance;
        this.feeAmount = feeAmount;
        this.cardList = cardList;
        this.paymentModel = paymentModel;
        this.locationPerm = locationPerm;
    }

    @Override
    public PaymentAccountData copy() {
        return copy(this);
    }

    /**
     * Passes the source to CopyUtils.toProps and the map to copy(Map). Any exception is printed
     * and null is returned.
     */
    @Override
    public PaymentAccountData copy(PaymentAccountData paymentAccountData) {
        try {
            Map<String, ?> props = CopyUtils.toProps(paymentAccountData);
            return copy(props);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates to CopyUtils.copy with this instance as the base. Exceptions are printed and yield
     * null.
     */
    @Override
    public PaymentAccountData copy(Map<String, ?> props) {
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
    public String getAmount() {
        return amount;
    }

    @NonNull
    public String getAmountValue() {
        return amountValue;
    }

    @NonNull
    public String getBalance() {
        return balance;
    }

    @NonNull
    public String getBalanceValue() {
        return balanceValue;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes a mutable list changes
     * this object's list too.
     */
    @NonNull
    public List<CardBean> getCardList() {
        return cardList;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    @Nullable
    public PaymentModel getPaymentModel() {
        return paymentModel;
    }

    public boolean isLocationPerm() {
        return locationPerm;
    }

    public boolean isOnlySupportBalance() {
        return onlySupportBalance;
    }

    /**
     * Order must match the Parcel constructor: four strings, a byte flag, a double, the card list,
     * the model, then a second byte flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        dest.writeString(this.amountValue);
        dest.writeString(this.balance);
        dest.writeString(this.balanceValue);
        dest.writeByte(this.onlySupportBalance ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.feeAmount);
        // writeTypedList writes the count, then each CardBean. createTypedArrayList rebuilds them
        // as an ArrayList, so an empty default list comes back as a new mutable list.
        dest.writeTypedList(this.cardList);
        dest.writeParcelable(this.paymentModel, flags);
        dest.writeByte(this.locationPerm ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel step for step; bytes other than 0 read as true.
     */
    public PaymentAccountData(Parcel in) {
        this.amount = in.readString();
        this.amountValue = in.readString();
        this.balance = in.readString();
        this.balanceValue = in.readString();
        this.onlySupportBalance = in.readByte() != 0;
        this.feeAmount = in.readDouble();
        this.cardList = in.createTypedArrayList(CardBean.CREATOR);
        this.paymentModel = in.readParcelable(PaymentModel.class.getClassLoader());
        this.locationPerm = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild a PaymentAccountData through the Parcel constructor.
     */
    public static final Creator<PaymentAccountData> CREATOR
            = new Creator<PaymentAccountData>() {
        @Override
        public PaymentAccountData createFromParcel(Parcel source) {
            return new PaymentAccountData(source);
        }

        @Override
        public PaymentAccountData[] newArray(int size) {
            return new PaymentAccountData[size];
        }
    };
}
