package com.fenretix.sdk.wepay.domain.bean;

import java.util.List;

/**
 * One page of the wallet's certificates and how many there are in all.
 */
public final class CertListResultBean extends ResultBean<CertListResultBean> {
	private final int totalCount;
	private final List<CertItemBean> certItems;

	public CertListResultBean(ResultBean<CertListResultBean> base, int totalCount, List<CertItemBean> certItems) {
		super(base);
		this.totalCount = totalCount;
		this.certItems = certItems;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public List<CertItemBean> getCertItems() {
		return certItems;
	}
}
