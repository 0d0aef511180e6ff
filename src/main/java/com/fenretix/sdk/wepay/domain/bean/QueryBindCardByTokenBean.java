package com.fenretix.sdk.wepay.domain.bean;

import java.io.Serializable;

/**
 * Whether paying with the card of the token needs an SMS code.
 */
public final class QueryBindCardByTokenBean implements Serializable {
	private final boolean needKaptcha;
	private final String token;
	private final String bindCardId;

	public QueryBindCardByTokenBean(boolean needKaptcha, String token, String bindCardId) {
		this.needKaptcha = needKaptcha;
		this.token = token;
		this.bindCardId = bindCardId;
	}

	public boolean isNeedKaptcha() {
		return needKaptcha;
	}

	public String getToken() {
		return token;
	}

	public String getBindCardId() {
		return bindCardId;
	}
}
