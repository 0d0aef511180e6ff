package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A device holding a certificate of the wallet.
 */
public final class CertItemBean implements Parcelable, Serializable {
	public static final Creator<CertItemBean> CREATOR = new Creator<CertItemBean>() {
		@Override
		public CertItemBean createFromParcel(Parcel in) {
			return new CertItemBean(in);
		}

		@Override
		public CertItemBean[] newArray(int size) {
			return new CertItemBean[size];
		}
	};

	private final String deviceNo;
	private final String deviceDesc;
	private final String osVersion;

	public CertItemBean(String deviceNo, String deviceDesc, String osVersion) {
		this.deviceNo = deviceNo;
		this.deviceDesc = deviceDesc;
		this.osVersion = osVersion;
	}

	public CertItemBean(Parcel in) {
		deviceNo = in.readString();
		deviceDesc = in.readString();
		osVersion = in.readString();
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public String getDeviceDesc() {
		return deviceDesc;
	}

	public String getOsVersion() {
		return osVersion;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(deviceNo);
		dest.writeString(deviceDesc);
		dest.writeString(osVersion);
	}
}
