/*
 * Holds a bank card lookup response and converts it to a BankCardInfoResultBean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.BankCardInfoResultBean;
import com.google.gson.annotations.SerializedName;

/**
 * 银行卡信息查询结果复合对象
 */
public class BankCardInfoResultEntity extends ResultEntity<BankCardInfoResultBean> {
	private final String cardType, searchResult, bankName;
	/**
	 * Gson reads this key as either bankCode or bankcode and writes it as bankCode.
	 */
	@SerializedName(value = "bankCode", alternate = {"bankcode"})
	private final String bankCode;

	public BankCardInfoResultEntity(String errCode, String errText, String desc, String cardType,
	                                String searchResult, String bankCode, String bankName) {
		super(errCode, errText, desc);
		this.cardType = cardType;
		this.searchResult = searchResult;
		this.bankCode = bankCode;
		this.bankName = bankName;
	}

	@Override
	public BankCardInfoResultBean toBean() {
		// Unlike sibling entities, these values reach the bean as received, with no StringX
		// fallback, so nulls pass through.
		return new BankCardInfoResultBean(super.toBean(), cardType, searchResult, bankCode, bankName);
	}
}
