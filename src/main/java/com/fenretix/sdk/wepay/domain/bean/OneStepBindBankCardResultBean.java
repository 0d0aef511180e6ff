/*
 * Carries the outcome of a one-step bank card binding: the card id, whether a redirect is needed
 * and to which URL, a binding status and a callback URL, on top of the status, code and cause kept
 * by ResultBean. CREATOR rebuilds it from a Parcel, and the Parcel constructor must read the base
 * fields first and then its five own fields in exactly the order writeToParcel writes them.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;

public class OneStepBindBankCardResultBean extends ResultBean<OneStepBindBankCardResultBean> {
    public static final Creator<OneStepBindBankCardResultBean> CREATOR = new Creator<OneStepBindBankCardResultBean>() {
        @Override
        public OneStepBindBankCardResultBean createFromParcel(Parcel in) {
            return new OneStepBindBankCardResultBean(in);
        }

        @Override
        public OneStepBindBankCardResultBean[] newArray(int size) {
            return new OneStepBindBankCardResultBean[size];
        }
    };
    /**
     * Its value is the fully qualified name of this class.
     */
    public static final String KEY_BEAN = "com.fenretix.sdk.wepay.domain.bean.OneStepBindBankCardResultBean";
    private final String bindCardId;
    private final boolean needRedirect;
    private final String bindCardRedirectUrl;
    private final NetworkApiStatus bindStatus;
    private final String callbackUrl;

    public OneStepBindBankCardResultBean(Parcel in) {
        super(in);
        bindCardId = in.readString();
        // The boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        needRedirect = in.readByte() != 0;
        bindCardRedirectUrl = in.readString();
        bindStatus = in.readParcelable(NetworkApiStatus.class.getClassLoader());
        callbackUrl = in.readString();
    }

    /**
     * Copies status, code and cause from the given bean; the other fields are stored as given, so
     * a null argument stays null.
     */
    public OneStepBindBankCardResultBean(ResultBean<OneStepBindBankCardResultBean> resultBean, String bindCardId, boolean needRedirect, String bindCardRedirectUrl, NetworkApiStatus bindStatus, String callbackUrl) {
        super(resultBean);
        this.bindCardId = bindCardId;
        this.needRedirect = needRedirect;
        this.bindCardRedirectUrl = bindCardRedirectUrl;
        this.bindStatus = bindStatus;
        this.callbackUrl = callbackUrl;
    }

    public String getBindCardId() {
        return bindCardId;
    }

    public String getBindCardRedirectUrl() {
        return bindCardRedirectUrl;
    }

    public NetworkApiStatus getBindStatus() {
        return bindStatus;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public boolean isNeedRedirect() {
        return needRedirect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(bindCardId);
        dest.writeByte(needRedirect ? (byte) 1 : 0);
        dest.writeString(bindCardRedirectUrl);
        dest.writeParcelable(bindStatus, flags);
        dest.writeString(callbackUrl);
    }
}
