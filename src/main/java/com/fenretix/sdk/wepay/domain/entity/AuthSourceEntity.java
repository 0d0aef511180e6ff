/*
 * Carries the list of auth items a member can use and converts it to an AuthSourceBean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.AuthSourceBean;

import java.util.Collections;
import java.util.List;

/**
 * 会员鉴权源复合对象
 */
public final class AuthSourceEntity extends ResultEntity<AuthSourceBean> {
	private final List<String> authItems;

	public AuthSourceEntity(String errCode, String errText, String desc, List<String> authItems) {
		super(errCode, errText, desc);
		this.authItems = authItems;
	}

	@Override
	public AuthSourceBean toBean() {
		// A null list becomes Collections.emptyList(), which is immutable. getAuthItems still
		// returns the raw field, which may be null.
		return new AuthSourceBean(super.toBean(), authItems == null ? Collections.emptyList() :
			authItems);
	}

	public List<String> getAuthItems() {
		return authItems;
	}
}
