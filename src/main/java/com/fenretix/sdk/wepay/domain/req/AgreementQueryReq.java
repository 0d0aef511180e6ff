/*
 * Request listing bank codes for an agreement query; both constructors turn encryption off.
 */
package com.fenretix.sdk.wepay.domain.req;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class AgreementQueryReq extends EncryptionReq {

	/**
	 * Shared instance holding an empty code list.
	 */
	public static final AgreementQueryReq NONE_BANK_CODE = new AgreementQueryReq(Collections.emptyList());

	/**
	 * A null or empty code becomes an empty list rather than a list holding one blank entry.
	 */
	public AgreementQueryReq(String bankCode) {
		super(false);
		this.bankCodes = TextUtils.isEmpty(bankCode) ?
				Collections.emptyList() :
				Collections.singletonList(bankCode);
	}

	public AgreementQueryReq(List<String> bankCodes) {
		super(false);
		this.bankCodes = bankCodes;
	}

	private final List<String> bankCodes;
}
