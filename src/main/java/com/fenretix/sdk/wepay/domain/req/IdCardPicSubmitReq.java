/*
 * Request submitting an id card: the front and back images as Base64 strings, each with its own
 * suffix, plus the number, address, birthday, issue, nation, period and sex, all tied to a request
 * id. The getters return each value as stored.
 */
package com.fenretix.sdk.wepay.domain.req;

public class IdCardPicSubmitReq extends EncryptionReq {

	/**
	 * Turns encryption on by default and forwards all twelve Strings in the same order; since
	 * every value is a String, swapping two arguments, such as the front and back images or their
	 * suffixes, still compiles.
	 */
	public IdCardPicSubmitReq(
			String requestId,
			String address,
			String backBase64,
			String backBase64Suffix,
			String birthday,
			String frontBase64,
			String frontBase64Suffix,
			String idCardNumber,
			String issue,
			String nation,
			String period,
			String sex) {
		this(true,
				requestId,
				address,
				backBase64,
				backBase64Suffix,
				birthday,
				frontBase64,
				frontBase64Suffix,
				idCardNumber,
				issue,
				nation,
				period,
				sex);
	}

	/**
	 * Arguments map one to one onto the fields in declaration order, which is alphabetical after
	 * requestId; keep that order when adding a value.
	 */
	public IdCardPicSubmitReq(
			boolean isEncrypt,
			String requestId,
			String address,
			String backBase64,
			String backBase64Suffix,
			String birthday,
			String frontBase64,
			String frontBase64Suffix,
			String idCardNumber,
			String issue,
			String nation,
			String period,
			String sex) {
		super(isEncrypt);
		this.requestId = requestId;
		this.address = address;
		this.backBase64 = backBase64;
		this.backBase64Suffix = backBase64Suffix;
		this.birthday = birthday;
		this.frontBase64 = frontBase64;
		this.frontBase64Suffix = frontBase64Suffix;
		this.idCardNumber = idCardNumber;
		this.issue = issue;
		this.nation = nation;
		this.period = period;
		this.sex = sex;
	}

	private final String requestId;
	private final String address;
	private final String backBase64;
	private final String backBase64Suffix;
	private final String birthday;
	private final String frontBase64;
	private final String frontBase64Suffix;
	private final String idCardNumber;
	private final String issue;
	private final String nation;
	private final String period;
	private final String sex;

	public String getAddress() {
		return address;
	}

	public String getBackBase64() {
		return backBase64;
	}

	public String getBackBase64Suffix() {
		return backBase64Suffix;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getFrontBase64() {
		return frontBase64;
	}

	public String getFrontBase64Suffix() {
		return frontBase64Suffix;
	}

	public String getIdCardNumber() {
		return idCardNumber;
	}

	public String getIssue() {
		return issue;
	}

	public String getNation() {
		return nation;
	}

	public String getPeriod() {
		return period;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getSex() {
		return sex;
	}
}
