/*
 * Carries the cashier setup for a payment: whether location permission is requested, the pay
 * authentication type, the selectable cards, the payment model and a fixed-mode flag. Fields are
 * final, but the card list itself is held and returned without copying. Instances move through
 * Parcel, Serializable and CopyUtils the same way CardBean does, with each card parcelled by
 * CardBean itself.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CashierInfoBean implements Parcelable, Serializable, Copy<CashierInfoBean> {

    /**
     * Shared default built by the no-argument constructor; every user of NULLABLE sees the same
     * ArrayList.
     */
    public static final CashierInfoBean NULLABLE = new CashierInfoBean();

    public static final Creator<CashierInfoBean> CREATOR = new Creator<CashierInfoBean>() {
        @Override
        public CashierInfoBean createFromParcel(Parcel source) {
            return new CashierInfoBean(source);
        }

        @Override
        public CashierInfoBean[] newArray(int size) {
            return new CashierInfoBean[size];
        }
    };
    @CopyField(0)
    private final boolean locationPerm;
    @CopyField(1)
    private final PayAuthTypeBizProxy payAuthType;
    @CopyField(2)
    private final List<CardBean> paymentModeList;
    @CopyField(3)
    private final PaymentModel paymentModel;
    @CopyField(4)
    private final boolean fixedMode;

    /**
     * Defaults to no location permission, PAY_PASSWORD authentication, an empty card list,
     * PaymentModel.ALL and fixedMode off.
     */
    public CashierInfoBean() {
        this.locationPerm = false;
        this.payAuthType = PayAuthTypeBizProxy.PAY_PASSWORD;
        this.paymentModeList = new ArrayList<>();
        this.paymentModel = PaymentModel.ALL;
        this.fixedMode = false;
    }

    /**
     * Reads in the same order writeToParcel writes; both must change together.
     */
    public CashierInfoBean(Parcel in) {
        this.locationPerm = in.readByte() != 0;
        this.payAuthType = in.readParcelable(PayAuthTypeBizProxy.class.getClassLoader());
        // Each card is rebuilt with CardBean.CREATOR to match writeTypedList, producing a new
        // ArrayList.
        this.paymentModeList = in.createTypedArrayList(CardBean.CREATOR);
        this.paymentModel = in.readParcelable(PaymentModel.class.getClassLoader());
        this.fixedMode = in.readByte() != 0;
    }

    /**
     * 唯一构造函数
     *
     * @param locationPerm    是否要求获取地理位置权限指示标志
     * @param payAuthType     支付鉴权方式(设置)
     * @param paymentModeList 可使用的卡列表
     * @param paymentModel    请求支付模式
     */
    @CopyUniqueConstructor
    public CashierInfoBean(@CopyField(0) boolean locationPerm,
                           @CopyField(1) PayAuthTypeBizProxy payAuthType,
                           @CopyField(2) List<CardBean> paymentModeList,
                           @CopyField(3) PaymentModel paymentModel,
                           @CopyField(4) boolean fixedMode) {
        this.locationPerm = locationPerm;
        this.payAuthType = payAuthType;
        // The list is kept as passed, not copied.
        this.paymentModeList = paymentModeList;
        this.paymentModel = paymentModel;
        this.fixedMode = fixedMode;
    }

    @Override
    public CashierInfoBean copy() {
        // Copies through a property map of this instance's own fields.
        return copy(this);
    }

    @Override
    public CashierInfoBean copy(CashierInfoBean values) {
        try {
            // Exceptions from CopyUtils are printed and turn into a null result.
            return copy(CopyUtils.toProps(values));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public CashierInfoBean copy(Map<String, ?> props) {
        try {
            // Failures are printed and yield null rather than propagating.
            return CopyUtils.copy(this, props);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PayAuthTypeBizProxy getPayAuthType() {
        return payAuthType;
    }

    public List<CardBean> getPaymentModeList() {
        // Returns the held list itself, so a caller's changes are seen by this instance.
        return paymentModeList;
    }

    public PaymentModel getPaymentModel() {
        return paymentModel;
    }

    public boolean isFixedMode() {
        return fixedMode;
    }

    public boolean isLocationPerm() {
        return this.locationPerm;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.locationPerm ? 1 : 0));
        dest.writeParcelable(this.payAuthType, flags);
        // Writes each CardBean through its own writeToParcel.
        dest.writeTypedList(this.paymentModeList);
        dest.writeParcelable(this.paymentModel, flags);
        dest.writeByte((byte) (this.fixedMode ? 1 : 0));
    }
}
