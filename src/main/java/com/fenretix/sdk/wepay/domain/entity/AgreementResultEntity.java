/*
 * Turns a member agreement query response into an AgreementResultBean. Each AgreementEntity in the
 * list is converted to its bean with ListX.map, alongside the base part from ResultEntity.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.AgreementResultBean;
import com.fenretix.utils.extentions.ListX;

import java.util.List;

/**
 * 会员协议查询结果复合对象
 */
public class AgreementResultEntity extends ResultEntity<AgreementResultBean> {
	private final List<AgreementEntity> agreements;

	public AgreementResultEntity(String errCode, String errText, String desc,
	                             List<AgreementEntity> agreements) {
		super(errCode, errText, desc);
		this.agreements = agreements;
	}

	@Override
	public AgreementResultBean toBean() {
		return new AgreementResultBean(super.toBean(), ListX.map(agreements, AgreementEntity::toBean));
	}
}
