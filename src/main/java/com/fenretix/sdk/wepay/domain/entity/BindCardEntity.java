/*
 * Holds the first-stage bind card response and converts it to a BindCardBean. Bind status and card
 * type become NetworkApiStatus and CardType enums, and the remaining seven strings pass through
 * StringX.orEmpty. The getters return the raw strings as received.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.BindCardBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.utils.extentions.StringX;

/**
 * 绑卡第一阶段结果复合对象
 */
public final class BindCardEntity extends ResultEntity<BindCardBean> {
	private final String bindStatus, kaptchaId, bindCardId, cardType, bankName, token, needRedirect,
		cardTypeDesc, bindCardRedirectUrl;

	/**
	 * The constructor takes bindCardRedirectUrl before cardTypeDesc, the reverse of the field
	 * declaration order. Callers passing positional strings must follow this parameter order.
	 */
	public BindCardEntity(String errCode, String errText, String desc, String bindStatus,
	                      String kaptchaId, String bindCardId, String cardType, String bankName,
	                      String token, String needRedirect, String bindCardRedirectUrl,
	                      String cardTypeDesc) {
		super(errCode, errText, desc);
		this.bindStatus = bindStatus;
		this.kaptchaId = kaptchaId;
		this.bindCardId = bindCardId;
		this.cardType = cardType;
		this.bankName = bankName;
		this.token = token;
		this.needRedirect = needRedirect;
		this.bindCardRedirectUrl = bindCardRedirectUrl;
		this.cardTypeDesc = cardTypeDesc;
	}
	public String getBankName() {
		return bankName;
	}
	public String getBindCardId() {
		return bindCardId;
	}
	public String getBindCardRedirectUrl() {
		return bindCardRedirectUrl;
	}
	public String getBindStatus() {
		return bindStatus;
	}
	public String getCardType() {
		return cardType;
	}
	public String getCardTypeDesc() {
		return cardTypeDesc;
	}
	public String getKaptchaId() {
		return kaptchaId;
	}
	public String getNeedRedirect() {
		return needRedirect;
	}
	public String getToken() {
		return token;
	}

	@Override
	public BindCardBean toBean() {
		// The argument order here, with the redirect URL before the card type description, must
		// match BindCardBean's constructor. All of these are strings, so a swap compiles silently.
		return new BindCardBean(super.toBean(), NetworkApiStatus.toEnum(bindStatus),
			StringX.orEmpty(kaptchaId), StringX.orEmpty(bindCardId), CardType.toEnum(cardType),
			StringX.orEmpty(bankName), StringX.orEmpty(token), StringX.orEmpty(needRedirect),
			StringX.orEmpty(bindCardRedirectUrl), StringX.orEmpty(cardTypeDesc));
	}
}
