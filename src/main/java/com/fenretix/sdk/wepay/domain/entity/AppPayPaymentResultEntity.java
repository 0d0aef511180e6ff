/*
 * Converts an app payment result response into an AppPayPaymentResultBean, parsing the amount to a
 * long and mapping the order status to NetworkApiStatus.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.AppPayPaymentResultBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.utils.extentions.StringX;

/**
 * APP支付结果
 */
public class AppPayPaymentResultEntity extends ResultEntity<AppPayPaymentResultBean> {
	private final String orderStatus, amount, completeDateTime, bankCardNumber, bankName;

	public AppPayPaymentResultEntity(String errCode, String errText, String desc, String orderStatus,
	                                 String amount, String completeDateTime, String bankCardNumber,
	                                 String bankName) {
		super(errCode, errText, desc);
		this.orderStatus = orderStatus;
		this.amount = amount;
		this.completeDateTime = completeDateTime;
		this.bankCardNumber = bankCardNumber;
		this.bankName = bankName;
	}

	@Override
	public AppPayPaymentResultBean toBean() {
		long result;
		try {
			// On a parse failure the long falls back to 0, while the amount string is still passed
			// on. For example, "1250" gives 1250, but "12.50" makes Long.parseLong throw
			// NumberFormatException and gives 0.
			result = Long.parseLong(StringX.or(amount, "0"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			result = 0L;
		}
		// The text fields go through StringX.or with StringX.empty() as the fallback argument.
		return new AppPayPaymentResultBean(super.toBean(), NetworkApiStatus.toEnum(orderStatus), result,
			StringX.or(amount, StringX.empty()), StringX.or(completeDateTime, StringX.empty()),
			StringX.or(bankCardNumber, StringX.empty()), StringX.or(bankName, StringX.empty()));
	}
}
