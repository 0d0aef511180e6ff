/*
 * Holds the parsed result of a combined token validation and info query: the ResultEntity code,
 * message and detail, plus token state, business type, amount, wallet, orders, safety and cashier
 * data. The fields are final and the getters return them as stored, so any of them may be null.
 * toBean converts the whole tree into a ValidateAndQueryInfoResultBean. It turns each null string
 * into an empty one, each null child entity into its bean's placeholder, and a null authItems into
 * a new empty list, so bean consumers get no nulls from those.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.CashierInfoBean;
import com.fenretix.sdk.wepay.domain.bean.OnlinePayOrderBean;
import com.fenretix.sdk.wepay.domain.bean.ValidateAndQueryInfoResultBean;
import com.fenretix.sdk.wepay.domain.bean.WalletResultBean;
import com.fenretix.sdk.wepay.domain.bean.WalletSafetyBean;
import com.fenretix.sdk.wepay.domain.bean.WithholdingOrderBean;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.utils.extentions.StringX;

import java.util.ArrayList;
import java.util.List;

public final class ValidateAndQueryInfoResultEntity extends ResultEntity<ValidateAndQueryInfoResultBean> {

	/**
	 * Many arguments share the String type and their order differs from the field order below, so
	 * a swapped pair still compiles; callers must follow this exact sequence. code, message and
	 * detail go to ResultEntity.
	 */
	public ValidateAndQueryInfoResultEntity(
			String code, String message, String detail,
			String remark, String tokenStatus,
			String businessType, String requestId,
			String amount, String walletId,
			boolean hasPassword,
			List<String> authItems, OnlinePayOrderEntity onlinePayOrder,
			OnlinePayOrderEntity appPayOrder,
			WithholdingOrderEntity withholdingOrder, WalletResultEntity wallet,
			WalletSafetyEntity walletSafety,
			CashierInfoEntity cashierInfo) {
		super(code, message, detail);
		this.remark = remark;
		this.tokenStatus = tokenStatus;
		this.businessType = businessType;
		this.requestId = requestId;
		this.amount = amount;
		this.walletId = walletId;
		this.hasPassword = hasPassword;
		this.authItems = authItems;
		this.onlinePayOrder = onlinePayOrder;
		this.appPayOrder = appPayOrder;
		this.withholdingOrder = withholdingOrder;
		this.wallet = wallet;
		this.walletSafety = walletSafety;
		this.cashierInfo = cashierInfo;
	}

	private final WalletResultEntity wallet;
	private final List<String> authItems;
	private final boolean hasPassword;
	private final String remark;
	private final String tokenStatus;
	private final String businessType;
	private final String requestId;
	private final String amount;
	private final String walletId;
	/**
	 * onlinePayOrder and appPayOrder share one entity type and are converted the same way in
	 * toBean, so only their position tells them apart.
	 */
	private final OnlinePayOrderEntity onlinePayOrder;
	private final OnlinePayOrderEntity appPayOrder;
	private final WithholdingOrderEntity withholdingOrder;
	private final WalletSafetyEntity walletSafety;
	private final CashierInfoEntity cashierInfo;

	public String getAmount() {
        return amount;
    }

	public OnlinePayOrderEntity getAppPayOrder() {
		return appPayOrder;
	}

	public List<String> getAuthItems() {
		return authItems;
	}

	public String getBusinessType() {
		return businessType;
	}

	public CashierInfoEntity getCashierInfo() {
		return cashierInfo;
	}

	public OnlinePayOrderEntity getOnlinePayOrder() {
		return onlinePayOrder;
	}

	public String getRemark() {
		return remark;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getTokenStatus() {
		return tokenStatus;
	}

	public WalletResultEntity getWallet() {
		return wallet;
	}

	public String getWalletId() {
		return walletId;
	}

	public WalletSafetyEntity getWalletSafety() {
		return walletSafety;
	}

	public WithholdingOrderEntity getWithholdingOrder() {
		return withholdingOrder;
	}

	public boolean isHasPassword() {
		return hasPassword;
	}

	/**
	 * Each child entity converts through its own toBean. businessType is not defaulted here; the
	 * raw string goes to EvokeCode.toEvokeCode, which does the mapping. A non-null authItems is
	 * passed as given.
	 */
	@Override
	public ValidateAndQueryInfoResultBean toBean() {
		return new ValidateAndQueryInfoResultBean(super.toBean(),
				wallet == null ? WalletResultBean.NULLABLE : wallet.toBean(),
				authItems == null ? new ArrayList<>() : authItems,
				hasPassword,
				StringX.orEmpty(remark),
				StringX.orEmpty(tokenStatus),
				EvokeCode.toEvokeCode(businessType),
				StringX.orEmpty(requestId),
				StringX.orEmpty(amount),
				StringX.orEmpty(walletId),
				onlinePayOrder == null ? OnlinePayOrderBean.nullable() : onlinePayOrder.toBean(),
				appPayOrder == null ? OnlinePayOrderBean.nullable() : appPayOrder.toBean(),
				withholdingOrder == null ? WithholdingOrderBean.nullable() : withholdingOrder.toBean(),
				walletSafety == null ? WalletSafetyBean.NULLABLE : walletSafety.toBean(),
				cashierInfo == null ? CashierInfoBean.NULLABLE : cashierInfo.toBean()
		);
	}
}
