package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.WalletSafetyBean;

import java.io.Serializable;

/**
 * Face pay and password-free switches of the wallet: whether offered (enable*) and whether on
 * (switch*).
 */
public final class WalletSafetyEntity implements Serializable {
	private final boolean enableFaceScan;
	private final boolean switchFaceScan;
	private final boolean enableFreePassword;
	private final boolean switchFreePassword;

	public WalletSafetyEntity(boolean enableFaceScan, boolean switchFaceScan,
	                          boolean enableFreePassword, boolean switchFreePassword) {
		this.enableFaceScan = enableFaceScan;
		this.switchFaceScan = switchFaceScan;
		this.enableFreePassword = enableFreePassword;
		this.switchFreePassword = switchFreePassword;
	}

	public WalletSafetyBean toBean() {
		return new WalletSafetyBean(enableFaceScan, switchFaceScan, enableFreePassword, switchFreePassword);
	}
}
