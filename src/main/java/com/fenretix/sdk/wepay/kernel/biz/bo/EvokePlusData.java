/*
 * Immutable, parcelable holder for the extra data attached to an invocation: payment account,
 * user, wallet safety, current payment and agreement result, plus an Intent of loose extras. The
 * no-argument constructor fills the bean fields with their shared NULLABLE constants and a new
 * Intent. The numbered constructor stores whatever it is given. Copies route through CopyUtils,
 * and the Parcel pair keeps one fixed field order.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.domain.bean.AgreementResultBean;
import com.fenretix.sdk.wepay.domain.bean.WalletSafetyBean;
import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;

import java.util.Map;

public final class EvokePlusData implements Parcelable, Copy<EvokePlusData> {
    /**
     * Returns a new instance on each call, not a shared constant. Each one gets its own extras
     * Intent, while its bean fields point to the same shared NULLABLE objects.
     */
    @NonNull
    public static EvokePlusData nullable() {
        return new EvokePlusData();
    }

    @CopyField(0)
    @Nullable
    private final PaymentAccountData paymentAccountData;
    @CopyField(1)
    @Nullable
    private final UserData userData;
    @CopyField(2)
    @Nullable
    private final WalletSafetyBean walletSafe;
    @CopyField(3)
    @Nullable
    private final CurrentPaymentData currentPaymentData;
    @CopyField(4)
    @Nullable
    private final AgreementResultBean agreementResultBean;
    @CopyField(5)
    @Nullable
    private final Intent extras;

    public EvokePlusData() {
        this.paymentAccountData = PaymentAccountData.NULLABLE;
        this.userData = UserData.NULLABLE;
        this.walletSafe = WalletSafetyBean.NULLABLE;
        this.currentPaymentData = CurrentPaymentData.NULLABLE;
        this.agreementResultBean = AgreementResultBean.NULLABLE;
        // A new Intent per instance, so extras put on one default instance do not appear on
        // another.
        this.extras = new Intent();
    }

    /**
     * Stores arguments as given, so any field, extras included, can be null.
     */
    @CopyUniqueConstructor
    public EvokePlusData(@CopyField(0) @Nullable PaymentAccountData paymentAccountData, @CopyField(1) @Nullable UserData userData, @CopyField(2) @Nullable WalletSafetyBean walletSafe, @CopyField(3) @Nullable CurrentPaymentData currentPaymentData, @CopyField(4) @Nullable AgreementResultBean agreementResultBean, @CopyField(5) @Nullable Intent extras) {
        this.paymentAccountData = paymentAccountData;
        this.userData = userData;
        this.walletSafe = walletSafe;
        this.currentPaymentData = currentPaymentData;
        this.agreementResultBean = agreementResultBean;
        this.extras = extras;
    }

    @Nullable
    public AgreementResultBean getAgreementResultBean() {
        return agreementResultBean;
    }

    @Nullable
    public CurrentPaymentData getCurrentPaymentData() {
        return currentPaymentData;
    }

    /**
     * Never returns null. When extras is null it hands out a new Intent that is not stored, so
     * anything put on it is not kept in this object.
     */
    @NonNull
    public Intent getExtras() {
        return extras == null ? new Intent() : extras;
    }

    @Nullable
    public PaymentAccountData getPaymentAccountData() {
        return paymentAccountData;
    }

    @Nullable
    public UserData getUserBO() {
        return userData;
    }

    @Nullable
    public WalletSafetyBean getWalletSafe() {
        return walletSafe;
    }

    @Override
    public EvokePlusData copy() {
        return copy(this);
    }

    /**
     * Runs the source through CopyUtils.toProps, then copy(Map). Exceptions are printed and give
     * null.
     */
    @Override
    public EvokePlusData copy(EvokePlusData evokePlusData) {
        try {
            Map<String, ?> props = CopyUtils.toProps(evokePlusData);
            return copy(props);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates to CopyUtils.copy with this instance as the base, with the same null-on-exception
     * rule as copy(EvokePlusData).
     */
    @Override
    public EvokePlusData copy(Map<String, ?> props) {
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

    /**
     * Order must match the Parcel constructor. The Intent is itself Parcelable, so it goes through
     * writeParcelable like the beans.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.paymentAccountData, flags);
        dest.writeParcelable(this.userData, flags);
        dest.writeParcelable(this.walletSafe, flags);
        dest.writeParcelable(this.currentPaymentData, flags);
        dest.writeParcelable(this.agreementResultBean, flags);
        dest.writeParcelable(this.extras, flags);
    }

    /**
     * Reads in write order, each nested Parcelable with its class's loader. A field written as
     * null comes back as null, in which case getExtras falls back to a new Intent.
     */
    public EvokePlusData(Parcel in) {
        this.paymentAccountData = in.readParcelable(PaymentAccountData.class.getClassLoader());
        this.userData = in.readParcelable(UserData.class.getClassLoader());
        this.walletSafe = in.readParcelable(WalletSafetyBean.class.getClassLoader());
        this.currentPaymentData = in.readParcelable(CurrentPaymentData.class.getClassLoader());
        this.agreementResultBean = in.readParcelable(AgreementResultBean.class.getClassLoader());
        this.extras = in.readParcelable(Intent.class.getClassLoader());
    }

    /**
     * Lets Android rebuild an EvokePlusData through the Parcel constructor.
     */
    public static final Creator<EvokePlusData> CREATOR
            = new Creator<EvokePlusData>() {
        @Override
        public EvokePlusData createFromParcel(Parcel source) {
            return new EvokePlusData(source);
        }

        @Override
        public EvokePlusData[] newArray(int size) {
            return new EvokePlusData[size];
        }
    };
}
