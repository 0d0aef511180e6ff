/*
 * Holds the data gathered during one payment flow as an immutable value: pay type, passwords,
 * bound-card details, SMS id, order info and flags. NULLABLE supplies the default instance. To
 * change a value, use copy(Map), which goes through CopyUtils and relies on the CopyField indices
 * matching the public constructor's parameters. Parcel support writes and reads the fields in one
 * fixed order, and the two methods must stay in step.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.domain.bean.PaymentModel;
import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;
import com.fenretix.utils.extentions.StringX;

import java.util.Map;

public final class CurrentPaymentData implements Parcelable, Copy<CurrentPaymentData> {

    /**
     * A shared default instance from the private constructor, with every field set to a known
     * value and no nulls.
     */
    public static final CurrentPaymentData NULLABLE = new CurrentPaymentData();

    public static final Creator<CurrentPaymentData> CREATOR = new Creator<CurrentPaymentData>() {
        @Override
        public CurrentPaymentData createFromParcel(Parcel in) {
            return new CurrentPaymentData(in);
        }

        @Override
        public CurrentPaymentData[] newArray(int size) {
            return new CurrentPaymentData[size];
        }
    };

    /**
     * Each field's CopyField index must equal the index on the matching constructor parameter, or
     * copies will put values into the wrong fields.
     */
    @CopyField(0)
    private final PaymentModel payType;
    @CopyField(1)
    private final String password;
    @CopyField(2)
    private final String originPassword;
    @CopyField(3)
    private final String bindCardId;
    @CopyField(4)
    private final String bindCardBankNumber;
    @CopyField(5)
    private final String kaptchaId;
    @CopyField(6)
    private final String bindCardPhone;
    @CopyField(7)
    private final String productInfo;
    @CopyField(8)
    private final String appPayOrderInfo;
    @CopyField(9)
    private final boolean bindCardCvv;
    @CopyField(10)
    private final boolean allowCredit;
    @CopyField(11)
    private final BindCardStatus bindCardStatus;
    @CopyField(12)
    private final String subsidyTips;
    @CopyField(13)
    private final boolean defaultPhoneNumber;

    private CurrentPaymentData() {
        this.payType = PaymentModel.BALANCE;
        this.password = StringX.empty();
        this.originPassword = StringX.empty();
        this.bindCardId = StringX.empty();
        this.bindCardBankNumber = StringX.empty();
        this.kaptchaId = StringX.empty();
        this.bindCardPhone = StringX.empty();
        this.productInfo = StringX.empty();
        this.appPayOrderInfo = StringX.empty();
        this.bindCardCvv = false;
        this.allowCredit = false;
        this.bindCardStatus = BindCardStatus.UNKNOWN;
        this.subsidyTips = StringX.empty();
        // This flag alone defaults to true, while the other flags default to false.
        this.defaultPhoneNumber = true;
    }

    /**
     * The last parameter is a boxed Boolean. Passing null makes the assignment to the primitive
     * field throw a NullPointerException.
     */
    @CopyUniqueConstructor
    public CurrentPaymentData(@CopyField(0) PaymentModel payType, @CopyField(1) String password,
                              @CopyField(2) String originPassword, @CopyField(3) String bindCardId,
                              @CopyField(4) String bindCardBankNumber, @CopyField(5) String kaptchaId,
                              @CopyField(6) String bindCardPhone, @CopyField(7) String productInfo,
                              @CopyField(8) String appPayOrderInfo, @CopyField(9) boolean bindCardCvv,
                              @CopyField(10) boolean allowCredit, @CopyField(11) BindCardStatus bindCardStatus,
                              @CopyField(12) String subsidyTips, @CopyField(13) Boolean defaultPhoneNumber) {
        this.payType = payType;
        this.password = password;
        this.originPassword = originPassword;
        this.bindCardId = bindCardId;
        this.bindCardBankNumber = bindCardBankNumber;
        this.kaptchaId = kaptchaId;
        this.bindCardPhone = bindCardPhone;
        this.productInfo = productInfo;
        this.appPayOrderInfo = appPayOrderInfo;
        this.bindCardCvv = bindCardCvv;
        this.allowCredit = allowCredit;
        this.bindCardStatus = bindCardStatus;
        this.subsidyTips = subsidyTips;
        this.defaultPhoneNumber = defaultPhoneNumber;
    }

    /**
     * Reads must follow exactly the order used in writeToParcel. Adding a field means adding it in
     * both places at the same position.
     */
    public CurrentPaymentData(Parcel in) {
        payType = in.readParcelable(PaymentModel.class.getClassLoader());
        password = in.readString();
        originPassword = in.readString();
        bindCardId = in.readString();
        bindCardBankNumber = in.readString();
        kaptchaId = in.readString();
        bindCardPhone = in.readString();
        productInfo = in.readString();
        appPayOrderInfo = in.readString();
        // Booleans travel as bytes; any nonzero byte reads as true.
        bindCardCvv = in.readByte() != 0;
        allowCredit = in.readByte() != 0;

        bindCardStatus = in.readParcelable(BindCardStatus.class.getClassLoader());
        subsidyTips = in.readString();
        defaultPhoneNumber = in.readByte() != 0;
    }

    @Override
    public CurrentPaymentData copy() {
        // Copies the object from its own properties, so the result holds the same values.
        return copy(this);
    }

    @Override
    public CurrentPaymentData copy(CurrentPaymentData sample) {
        try {
            return copy(CopyUtils.toProps(sample));

        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    @Override
    public CurrentPaymentData copy(Map<String, ?> props) {
        try {
            // The copy is built from this instance and the given properties. A failure returns
            // null rather than throwing.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here sets the Parcel layout that the Parcel constructor reads back.
        dest.writeParcelable(payType, flags);
        dest.writeString(this.password);
        dest.writeString(this.originPassword);
        dest.writeString(this.bindCardId);
        dest.writeString(this.bindCardBankNumber);
        dest.writeString(this.kaptchaId);
        dest.writeString(this.bindCardPhone);
        dest.writeString(this.productInfo);
        dest.writeString(this.appPayOrderInfo);
        // Booleans are written as a 1 or 0 byte to match the reads in the Parcel constructor.
        dest.writeByte((byte) (bindCardCvv ? 1 : 0));
        dest.writeByte((byte) (allowCredit ? 1 : 0));

        dest.writeParcelable(bindCardStatus, flags);
        dest.writeString(this.subsidyTips);
        dest.writeByte((byte) (defaultPhoneNumber ? 1 : 0));
    }

    public String getAppPayOrderInfo() {
        return appPayOrderInfo;
    }

    public String getBindCardBankNumber() {
        return bindCardBankNumber;
    }

    public String getBindCardId() {
        return bindCardId;
    }

    public String getBindCardPhone() {
        return bindCardPhone;
    }

    public BindCardStatus getBindCardStatus() {
        return bindCardStatus;
    }

    public String getKaptchaId() {
        return kaptchaId;
    }

    public String getOriginPassword() {
        return originPassword;
    }

    public String getPassword() {
        return password;
    }

    public PaymentModel getPayType() {
        return payType;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public String getSubsidyTips() {
        return subsidyTips;
    }

    public boolean isAllowCredit() {
        return allowCredit;
    }

    public boolean isBindCardCvv() {
        return bindCardCvv;
    }

    /**
     * True in the NULLABLE default, unlike the other flags.
     */
    public boolean isDefaultPhoneNumber() {
        return defaultPhoneNumber;
    }
}
