/*
 * Holds a wallet's id and balance plus the holder's ID number, name and mobile strings as an
 * immutable result. It also offers a shared NULLABLE instance to use in place of null.
 */
package com.fenretix.sdk.wepay.domain.bean;

import com.fenretix.utils.extentions.StringX;

/**
 * 钱包基本信息
 */
public final class WalletResultBean extends ResultBean<WalletResultBean> {
	/**
	 * The raw cast lets the untyped ResultBean.NULLABLE serve as the base. Every one of the five
	 * string fields is filled with StringX.empty().
	 */
	public static final WalletResultBean NULLABLE = new WalletResultBean((ResultBean) ResultBean.NULLABLE,
		StringX.empty(), StringX.empty(), StringX.empty(), StringX.empty(), StringX.empty());

	private final String walletId, balance, idCardNoDesc, nameDesc, mobileDesc;

	/**
	 * @param base         信息对象
	 * @param walletId     钱包编号
	 * @param balance      钱包余额
	 * @param idCardNoDesc 身份证号码
	 * @param nameDesc     姓名
	 * @param mobileDesc   手机号码
	 */
	public WalletResultBean(ResultBean<WalletResultBean> base, String walletId, String balance,
	                        String idCardNoDesc, String nameDesc, String mobileDesc) {
		super(base);
		this.walletId = walletId;
		this.balance = balance;
		this.idCardNoDesc = idCardNoDesc;
		this.nameDesc = nameDesc;
		this.mobileDesc = mobileDesc;
	}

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
}
