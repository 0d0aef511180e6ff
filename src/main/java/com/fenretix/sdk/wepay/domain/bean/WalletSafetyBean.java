/*
 * Holds four wallet security flags (face-scan support and switch state, plus password-free support
 * and switch state) and moves them between Android components through Parcelable. Writing and
 * reading a Parcel follow the same fixed order of one byte per flag, and CREATOR rebuilds
 * instances through the Parcel constructor. The Copy methods either make a plain duplicate or
 * apply a property map through CopyUtils, returning null if that fails. NULLABLE and
 * createFreePassword give ready-made instances with the face-scan flags off.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;

import java.util.Map;

/**
 * 钱包安全设置信息
 */
public final class WalletSafetyBean implements Parcelable, Copy<WalletSafetyBean> {
	/**
	 * All four flags are false, since it is built by the private no-argument constructor.
	 */
	public static final WalletSafetyBean NULLABLE = new WalletSafetyBean();
	public static final Parcelable.Creator<WalletSafetyBean> CREATOR =
		new Parcelable.Creator<WalletSafetyBean>() {
			public WalletSafetyBean createFromParcel(Parcel source) {
				return new WalletSafetyBean(source);
			}

			public WalletSafetyBean[] newArray(int size) {
				return new WalletSafetyBean[size];
			}
		};
	@CopyField(0)
	private final boolean enableFaceScan;
	@CopyField(1)
	private final boolean switchFaceScan;
	@CopyField(2)
	private final boolean enableFreePassword;
	@CopyField(3)
	private final boolean switchFreePassword;

	/**
	 * @param enableFaceScan     是否支持免密、免登人脸识别
	 * @param switchFaceScan     免密、免登人脸识别开关状态
	 * @param enableFreePassword 是否支持免密
	 * @param switchFreePassword 免密开关状态
	 */
	@CopyUniqueConstructor
	public WalletSafetyBean(@CopyField(0) boolean enableFaceScan,
	                        @CopyField(1) boolean switchFaceScan,
	                        @CopyField(2) boolean enableFreePassword,
	                        @CopyField(3) boolean switchFreePassword) {
		this.enableFaceScan = enableFaceScan;
		this.switchFaceScan = switchFaceScan;
		this.enableFreePassword = enableFreePassword;
		this.switchFreePassword = switchFreePassword;
	}
	public WalletSafetyBean(Parcel source) {
		// Reads must follow writeToParcel's order exactly. Any nonzero byte counts as true.
		this.enableFaceScan = source.readByte() != 0;
		this.switchFaceScan = source.readByte() != 0;
		this.enableFreePassword = source.readByte() != 0;
		this.switchFreePassword = source.readByte() != 0;
	}

	private WalletSafetyBean() {
		this.enableFaceScan = false;
		this.switchFaceScan = false;
		this.enableFreePassword = false;
		this.switchFreePassword = false;
	}

	/**
	 * Face-scan flags are always false here. For example, createFreePassword(true, false) yields
	 * password-free support on with its switch off.
	 */
	public static WalletSafetyBean createFreePassword(boolean enableFreePassword,
	                                                  boolean switchFreePassword) {
		return new WalletSafetyBean(false, false, enableFreePassword, switchFreePassword);
	}
	@Override
	public WalletSafetyBean copy() {
		return new WalletSafetyBean(enableFaceScan, switchFaceScan, enableFreePassword,
			switchFreePassword);
	}
	@Override
	public WalletSafetyBean copy(WalletSafetyBean someone) {
		try {
			return copy(CopyUtils.toProps(someone));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	@Override
	public WalletSafetyBean copy(Map<String, ?> props) {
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
	public boolean enableFaceScan() {
		return this.enableFaceScan;
	}
	public boolean enableFreePassword() {
		return this.enableFreePassword;
	}
	public boolean switchFaceScan() {
		return this.switchFaceScan;
	}
	public boolean switchFreePassword() {
		return this.switchFreePassword;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these four writes is the parcel format. Changing it without changing the
		// Parcel constructor mixes up the flags.
		dest.writeByte((byte) (enableFaceScan ? 1 : 0));
		dest.writeByte((byte) (switchFaceScan ? 1 : 0));
		dest.writeByte((byte) (enableFreePassword ? 1 : 0));
		dest.writeByte((byte) (switchFreePassword ? 1 : 0));
	}
}
