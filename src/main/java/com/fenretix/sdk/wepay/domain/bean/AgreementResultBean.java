/*
 * Result that carries a list of agreements and a derived flag telling whether all of them are
 * confirmed. The public constructor computes the flag, and copies go through that constructor, so
 * each copy recomputes it from the list. The parcel constructor reads the flag back after the
 * superclass data and the typed list. The shared NULLABLE placeholder fixes the flag at false even
 * though its list is empty.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopySuper;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AgreementResultBean extends ResultBean<AgreementResultBean> {

    @CopyField(0)
    private final List<AgreementBean> agreementList;
    /**
     * Placeholder built from ResultBean.NULLABLE with an empty list. Its allConfirmed is false,
     * whereas an empty list passed to the public constructor yields true.
     */
    public static final AgreementResultBean NULLABLE = new AgreementResultBean();
    private final boolean allConfirmed;

    private AgreementResultBean() {
        super((ResultBean<AgreementResultBean>) ResultBean.NULLABLE);
        this.agreementList = new ArrayList<>();
        this.allConfirmed = false;
    }

    public AgreementResultBean(Parcel parcel) {
        super(parcel);
        this.agreementList = parcel.createTypedArrayList(AgreementBean.CREATOR);
        this.allConfirmed = parcel.readByte() != 0;
    }

    @CopyUniqueConstructor
    public AgreementResultBean(@CopySuper ResultBean<AgreementResultBean> resultBean,
                               @CopyField(0) List<AgreementBean> agreementList) {
        super(resultBean);
        this.agreementList = agreementList;

        // True when every agreement is confirmed (also for an empty list)
        boolean isAllConfirm = true;
        // The loop stops at the first unconfirmed item. For example, confirm flags [true, false,
        // true] end it at the second item with the result false.
        for (AgreementBean item : agreementList) {
            if (!item.isConfirm()) {
                isAllConfirm = false;
                break;
            }
        }
        this.allConfirmed = isAllConfirm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(agreementList);
        dest.writeByte((byte) (allConfirmed ? 1 : 0));
    }

    public static final Parcelable.Creator<AgreementResultBean> CREATOR = new Parcelable.Creator<AgreementResultBean>() {
        @Override
        public AgreementResultBean createFromParcel(Parcel in) {
            return new AgreementResultBean(in);
        }

        @Override
        public AgreementResultBean[] newArray(int size) {
            return new AgreementResultBean[size];
        }
    };

    @Override
    public AgreementResultBean copy() {
        // Passes this.agreementList on as it is, so the copy and this instance refer to the same
        // list object.
        return new AgreementResultBean(super.copy(), this.agreementList);
    }

    @Override
    public AgreementResultBean copy(AgreementResultBean bean) {
        try {
            return copy(CopyUtils.toProps(bean));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public AgreementResultBean copy(Map<String, ?> builder) {
        try {
            return CopyUtils.copy(this, builder);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public List<AgreementBean> getAgreementList() {
        return agreementList;
    }

    public boolean isAllConfirmed() {
        return allConfirmed;
    }
}
