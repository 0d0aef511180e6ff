package com.fenretix.sdk.wepay.domain.bean;

/**
 * The bank and type of a card number.
 */
public final class BankCardInfoResultBean extends ResultBean<BankCardInfoResultBean> {
	private final String cardType;
	private final String searchResult;
	private final String bankCode;
	private final String bankName;

	public BankCardInfoResultBean(ResultBean<BankCardInfoResultBean> base, String cardType,
	                              String searchResult, String bankCode, String bankName) {
		super(base);
		this.cardType = cardType;
		this.searchResult = searchResult;
		this.bankCode = bankCode;
		this.bankName = bankName;
	}

	public String getCardType() {
		return cardType;
	}

	public String getSearchResult() {
		return searchResult;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}
}
