package com.fenretix.sdk.wepay.domain.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The withholding (deduction) order: its fee in yuan, as text.
 */
public final class WithholdingOrderBean implements Serializable {
	private final String feeAmount;

	public WithholdingOrderBean(String feeAmount) {
		this.feeAmount = feeAmount;
	}

	/**
	 * Placeholder for an answer without this order.
	 */
	public static WithholdingOrderBean nullable() {
		return new WithholdingOrderBean("");
	}

	/**
	 * The fee as a number; 0 when absent or not a number.
	 */
	public double toFeeAmount() {
		try {
			return TextUtils.isEmpty(feeAmount) ? 0D : Double.parseDouble(feeAmount);
		} catch (NumberFormatException e) {
			return 0D;
		}
	}

	/**
	 * The fee with two decimals, e.g. "1.50".
	 */
	public String toFeeAmountValue() {
		return BigDecimal.valueOf(toFeeAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
