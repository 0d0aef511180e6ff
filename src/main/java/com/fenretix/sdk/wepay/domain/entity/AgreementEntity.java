package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.AgreementBean;
import com.fenretix.utils.extentions.StringX;

import java.io.Serializable;

/**
 * One agreement: confirm and readTheWhole are flags ("Y"/"YES"/"true").
 */
public final class AgreementEntity implements Serializable {
	private final String id;
	private final String url;
	private final String title;
	private final String tips;
	private final String confirm;
	private final String readTheWhole;

	public AgreementEntity(String id, String url, String title, String tips, String confirm, String readTheWhole) {
		this.id = id;
		this.url = url;
		this.title = title;
		this.tips = tips;
		this.confirm = confirm;
		this.readTheWhole = readTheWhole;
	}

	public AgreementBean toBean() {
		return new AgreementBean(StringX.orEmpty(id), StringX.orEmpty(url), StringX.orEmpty(title),
				StringX.orEmpty(tips), StringX.yesOrNoToBool(confirm), StringX.yesOrNoToBool(readTheWhole));
	}
}
