package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One paycode of a batch and when it expires ("yyyy-MM-dd HH:mm:ss"); sorted by expiry.
 */
public final class PaycodeResultBean implements Parcelable, Comparable<PaycodeResultBean> {
	public static final Creator<PaycodeResultBean> CREATOR = new Creator<PaycodeResultBean>() {
		@Override
		public PaycodeResultBean createFromParcel(Parcel in) {
			return new PaycodeResultBean(in);
		}

		@Override
		public PaycodeResultBean[] newArray(int size) {
			return new PaycodeResultBean[size];
		}
	};

	private final String codeData;
	private final String expireTime;

	public PaycodeResultBean(String codeData, String expireTime) {
		this.codeData = codeData;
		this.expireTime = expireTime;
	}

	public PaycodeResultBean(Parcel in) {
		codeData = in.readString();
		expireTime = in.readString();
	}

	public String getCodeData() {
		return codeData;
	}

	public String getExpireTime() {
		return expireTime;
	}

	@Override
	public int compareTo(PaycodeResultBean o) {
		return expireTime.compareTo(o.expireTime);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(codeData);
		dest.writeString(expireTime);
	}
}
