/*
 * Holds a login or registration response, with its token and auth status, and converts it to an
 * AuthUserBean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.AuthUserBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.utils.extentions.StringX;

/**
 * 会员登录/注册结果复合对象
 */
public final class AuthUserEntity extends ResultEntity<AuthUserBean> {
	private final String token, authStatus;

	public AuthUserEntity(String errCode, String errText, String desc, String token,
	                      String authStatus) {
		super(errCode, errText, desc);
		this.token = token;
		this.authStatus = authStatus;
	}

	public String getAuthStatus() {
		return authStatus;
	}
	public String getToken() {
		return token;
	}

	@Override
	public AuthUserBean toBean() {
		// Auth status is mapped to NetworkApiStatus by toEnum, while the getters keep returning
		// the raw strings.
		return new AuthUserBean(super.toBean(), StringX.orEmpty(token), NetworkApiStatus
			.toEnum(authStatus));
	}
}
