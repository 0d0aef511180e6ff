/*
 * Holds a wallet result: the ResultEntity status fields plus wallet id, balance and three
 * descriptive strings for id card, name and mobile, all kept as raw strings that may be null.
 * toBean turns each null into an empty string and wraps the values in a WalletResultBean.
 * ValidateAndQueryInfoResultEntity nests this entity and uses WalletResultBean.NULLABLE when it is
 * absent.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.WalletResultBean;
import com.fenretix.utils.extentions.StringX;

public final class WalletResultEntity extends ResultEntity<WalletResultBean> {

	public WalletResultEntity(
			String code, String message, String detail,
			String walletId, String balance, String idCardNoDesc,
			String nameDesc, String mobileDesc) {
		super(code, message, detail);
		this.walletId = walletId;
		this.balance = balance;
		this.idCardNoDesc = idCardNoDesc;
		this.nameDesc = nameDesc;
		this.mobileDesc = mobileDesc;
	}

	private final String walletId;
	private final String balance;
	private final String idCardNoDesc;
	private final String nameDesc;
	private final String mobileDesc;

	public String getBalance() {
		return balance;
	}

	public String getIdCardNoDesc() {
		return idCardNoDesc;
	}

	public String getMobileDesc() {
		return mobileDesc;
	}

	public String getNameDesc() {
		return nameDesc;
	}

	public String getWalletId() {
		return walletId;
	}

	@Override
	public WalletResultBean toBean() {
		return new WalletResultBean(super.toBean(),
				StringX.orEmpty(walletId),
				StringX.orEmpty(balance),
				StringX.orEmpty(idCardNoDesc),
				StringX.orEmpty(nameDesc),
				StringX.orEmpty(mobileDesc)
		);
	}
}
