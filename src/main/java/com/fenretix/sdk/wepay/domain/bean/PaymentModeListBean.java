/*
 * Describes a list of payment modes: a location permission flag, a pay auth type proxy, the list
 * of card modes and a fixed-mode flag, over the base status fields. Each own field carries a
 * CopyField index that matches the same-indexed parameter of the constructor marked
 * CopyUniqueConstructor, and copy(Map) hands the bean to CopyUtils to build a copy. The bean also
 * round-trips through a Parcel, with the Parcel constructor reading in the order writeToParcel
 * writes.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;

import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopySuper;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;

import java.util.List;
import java.util.Map;

public final class PaymentModeListBean extends ResultBean<PaymentModeListBean> {
    public static final Creator<PaymentModeListBean> CREATOR = new Creator<PaymentModeListBean>() {
        @Override
        public PaymentModeListBean createFromParcel(Parcel in) {
            return new PaymentModeListBean(in);
        }

        @Override
        public PaymentModeListBean[] newArray(int size) {
            return new PaymentModeListBean[size];
        }
    };
    /**
     * Indices 0 to 3 here must match the CopyField indices on the constructor parameters;
     * renumbering one side alone breaks the pairing.
     */
    @CopyField(0)
    private final boolean locationPerm;
    @CopyField(1)
    private final PayAuthTypeBizProxy payAuthType;
    @CopyField(2)
    private final List<CardBean> paymentModeList;
    @CopyField(3)
    private final boolean fixedMode;

    public PaymentModeListBean(Parcel in) {
        super(in);
        locationPerm = in.readByte() != 0;
        payAuthType = in.readParcelable(PayAuthTypeBizProxy.class.getClassLoader());
        paymentModeList = in.createTypedArrayList(CardBean.CREATOR);
        // Read last because writeToParcel writes fixedMode after the card list.
        this.fixedMode = in.readByte() != 0;
    }

    @CopyUniqueConstructor
    public PaymentModeListBean(@CopySuper ResultBean<PaymentModeListBean> bean, @CopyField(0) boolean locationPerm,
                               @CopyField(1) PayAuthTypeBizProxy payAuthType, @CopyField(2) List<CardBean> paymentModeList,
                               @CopyField(3) boolean fixedMode) {
        super(bean);
        this.locationPerm = locationPerm;
        this.payAuthType = payAuthType;
        this.paymentModeList = paymentModeList;
        this.fixedMode = fixedMode;
    }

    @Override
    public PaymentModeListBean copy() {
        // super.copy() supplies a fresh base with the same status, code and cause; the new bean
        // shares the proxy and card list references rather than duplicating them.
        return new PaymentModeListBean(super.copy(), locationPerm, payAuthType, paymentModeList, fixedMode);
    }

    @Override
    public PaymentModeListBean copy(PaymentModeListBean defaultValue) {
        try {
            // Turns defaultValue into a property map and reuses copy(Map); if any exception
            // occurs, it is printed and null is returned.
            return copy(CopyUtils.toProps(defaultValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public PaymentModeListBean copy(Map<String, ?> defaultValue) {
        try {
            // Any exception from CopyUtils is printed and the method returns null, so callers must
            // check for null.
            return CopyUtils.copy(this, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PayAuthTypeBizProxy getPayAuthType() {
        return payAuthType;
    }

    public List<CardBean> getPaymentModeList() {
        return paymentModeList;
    }

    public boolean isFixedMode() {
        return fixedMode;
    }

    public boolean isLocationPerm() {
        return locationPerm;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (locationPerm ? 1 : 0));
        dest.writeParcelable(payAuthType, flags);
        dest.writeTypedList(paymentModeList);
        dest.writeByte((byte) (fixedMode ? 1 : 0));
    }
}
