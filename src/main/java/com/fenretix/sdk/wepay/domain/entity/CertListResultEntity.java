package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.CertItemBean;
import com.fenretix.sdk.wepay.domain.bean.CertListResultBean;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.StringX;

import java.io.Serializable;
import java.util.List;

public final class CertListResultEntity extends ResultEntity<CertListResultBean> {
	private final Integer totalCount;
	private final List<CertItemEntity> certItems;

	public CertListResultEntity(String status, String code, String cause, Integer totalCount, List<CertItemEntity> certItems) {
		super(status, code, cause);
		this.totalCount = totalCount;
		this.certItems = certItems;
	}

	@Override
	public CertListResultBean toBean() {
		return new CertListResultBean(super.toBean(), totalCount != null ? totalCount : 0,
				ListX.map(certItems, CertItemEntity::toBean));
	}

	public static final class CertItemEntity implements Serializable {
		private final String deviceNo;
		private final String deviceDesc;
		private final String osVersion;

		public CertItemEntity(String deviceNo, String deviceDesc, String osVersion) {
			this.deviceNo = deviceNo;
			this.deviceDesc = deviceDesc;
			this.osVersion = osVersion;
		}

		public CertItemBean toBean() {
			return new CertItemBean(StringX.orEmpty(deviceNo), StringX.orEmpty(deviceDesc), StringX.orEmpty(osVersion));
		}
	}
}
