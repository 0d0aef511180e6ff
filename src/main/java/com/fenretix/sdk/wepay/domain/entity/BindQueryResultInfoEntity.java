/*
 * Holds a bind query response with card, device and wallet details and converts it to a
 * BindQueryResultInfoBean. It has no getters, so its fields reach callers only through toBean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.BindQueryResultInfoBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.utils.extentions.StringX;

/**
 * 查询绑定结果复合对象
 */
public final class BindQueryResultInfoEntity extends ResultEntity<BindQueryResultInfoBean> {
	private final String bankCardNumber, bankName, bindCardId, bindStatus, cardType, deviceNo,
		isRoot, merchantId, name, token, walletId, cardTypeDesc;

	/**
	 * Parameter order follows the field declaration order; keep it that way when adding fields.
	 */
	public BindQueryResultInfoEntity(String errCode, String errText, String desc,
	                                 String bankCardNumber, String bankName, String bindCardId,
	                                 String bindStatus, String cardType, String deviceNo,
	                                 String isRoot, String merchantId, String name, String token,
	                                 String walletId, String cardTypeDesc) {
		super(errCode, errText, desc);
		this.bankCardNumber = bankCardNumber;
		this.bankName = bankName;
		this.bindCardId = bindCardId;
		this.bindStatus = bindStatus;
		this.cardType = cardType;
		this.deviceNo = deviceNo;
		this.isRoot = isRoot;
		this.merchantId = merchantId;
		this.name = name;
		this.token = token;
		this.walletId = walletId;
		this.cardTypeDesc = cardTypeDesc;
	}

	@Override
	public BindQueryResultInfoBean toBean() {
		// Ten of the twelve fields pass through StringX.orEmpty, while bindStatus and cardType go
		// through their enums' toEnum. Positions must line up with BindQueryResultInfoBean's
		// constructor, where a swap between string arguments would still compile.
		return new BindQueryResultInfoBean(super.toBean(), StringX.orEmpty(bankCardNumber),
			StringX.orEmpty(bankName), StringX.orEmpty(bindCardId), NetworkApiStatus
			.toEnum(bindStatus), CardType.toEnum(cardType), StringX.orEmpty(deviceNo),
			StringX.orEmpty(isRoot), StringX.orEmpty(merchantId), StringX.orEmpty(name),
			StringX.orEmpty(token), StringX.orEmpty(walletId), StringX.orEmpty(cardTypeDesc));
	}
}
