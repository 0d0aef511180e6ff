/*
 * Carries a batch of generated payment codes with their current, expiry and creation times (kept
 * as strings), a per-code display time and an on/off switch, over the base status fields. The bean
 * crosses process boundaries as a Parcel: writeToParcel writes the base fields and then six own
 * fields, and the Parcel constructor reads them back in the same order. Adding or moving a field
 * therefore means changing both methods in step.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;

import java.util.List;

public class PaycodeGenerateResultBean extends ResultBean<PaycodeGenerateResultBean> {
    public static final Creator<PaycodeGenerateResultBean> CREATOR = new Creator<PaycodeGenerateResultBean>() {

        @Override
        public PaycodeGenerateResultBean createFromParcel(Parcel in) {
            return new PaycodeGenerateResultBean(in);
        }

        @Override
        public PaycodeGenerateResultBean[] newArray(int size) {
            return new PaycodeGenerateResultBean[size];
        }
    };
    private final String currentTime;
    private final String expireTime;
    private final String createTime;
    private final long eachShowTime;
    private final boolean payCodeSwitch;
    private final List<PaycodeResultBean> payCodes;

    /**
     * Must mirror writeToParcel field for field; reading out of order would mix up the three time
     * strings or misread the long and the switch byte.
     */
    public PaycodeGenerateResultBean(Parcel in) {
        super(in);
        currentTime = in.readString();
        expireTime = in.readString();
        createTime = in.readString();
        eachShowTime = in.readLong();
        payCodeSwitch = in.readByte() != 0;
        // A list written by writeTypedList(null) comes back as null here, not as an empty list,
        // and PaycodeResultBean.CREATOR rebuilds each element.
        payCodes = in.createTypedArrayList(PaycodeResultBean.CREATOR);
    }

    public PaycodeGenerateResultBean(ResultBean<PaycodeGenerateResultBean> resultBean, String currentTime, String expireTime, String createTime, long eachShowTime, boolean payCodeSwitch, List<PaycodeResultBean> payCodes) {
        super(resultBean);
        this.currentTime = currentTime;
        this.expireTime = expireTime;
        this.createTime = createTime;
        this.eachShowTime = eachShowTime;
        this.payCodeSwitch = payCodeSwitch;
        this.payCodes = payCodes;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public long getEachShowTime() {
        return eachShowTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public List<PaycodeResultBean> getPayCodes() {
        return payCodes;
    }

    public boolean isPayCodeSwitch() {
        return payCodeSwitch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(currentTime);
        dest.writeString(expireTime);
        dest.writeString(createTime);
        dest.writeLong(eachShowTime);
        dest.writeByte((byte) (payCodeSwitch ? 1 : 0));
        dest.writeTypedList(payCodes);
    }
}
