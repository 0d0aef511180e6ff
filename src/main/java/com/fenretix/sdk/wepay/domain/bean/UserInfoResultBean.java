/*
 * Holds a member's basic profile as an immutable result. The shared result part goes to ResultBean
 * through the constructor, and eleven string fields are set once and only read back through
 * getters. Every value is kept as the string it was given, with no parsing or checks, and that
 * includes yes/no style items such as root status and photo upload status, so callers must
 * interpret them.
 */
package com.fenretix.sdk.wepay.domain.bean;

/**
 * 会员基本资料
 */
public final class UserInfoResultBean extends ResultBean<UserInfoResultBean> {
	/**
	 * All eleven fields are final and set only in the constructor. None is checked, so a null
	 * passed in comes back out of its getter unchanged.
	 */
	private final String deviceNo, idCardNoDesc, idCardPicStatus, idCardValidity, idCardType,
		isRoot, merchantId, nameDesc, nationality, version, walletId;

	/**
	 * @param base           信息对象
	 * @param deviceNo       设备号
	 * @param idCardNoDesc   身份证号码
	 * @param idCardPicStatus 是否上传身份证照片
	 * @param idCardValidity 身份证有效期
	 * @param idCardType     身份证类型
	 * @param isRoot         是否Root
	 * @param merchantId     商户编号
	 * @param nameDesc       姓名
	 * @param nationality    国籍
	 * @param version        版本号
	 * @param walletId       会员钱包编号
	 */
	public UserInfoResultBean(ResultBean<UserInfoResultBean> base,
	                          String deviceNo, String idCardNoDesc,
	                          String idCardPicStatus, String idCardValidity,
	                          String idCardType, String isRoot,
	                          String merchantId, String nameDesc,
	                          String nationality, String version,
	                          String walletId) {
		// The base must go to ResultBean first, as Java requires before any field assignment.
		super(base);
		this.deviceNo = deviceNo;
		this.idCardNoDesc = idCardNoDesc;
		this.idCardPicStatus = idCardPicStatus;
		this.idCardValidity = idCardValidity;
		this.idCardType = idCardType;
		this.isRoot = isRoot;
		this.merchantId = merchantId;
		this.nameDesc = nameDesc;
		this.nationality = nationality;
		this.version = version;
		this.walletId = walletId;
	}

	public String getDeviceNo() {
		return deviceNo;
	}
	public String getIdCardNoDesc() {
		return idCardNoDesc;
	}
	public String getIdCardPicStatus() {
		return idCardPicStatus;
	}
	public String getIdCardType() {
		return idCardType;
	}
	public String getIdCardValidity() {
		return idCardValidity;
	}
	public String getIsRoot() {
		return isRoot;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public String getNameDesc() {
		return nameDesc;
	}
	public String getNationality() {
		return nationality;
	}
	public String getVersion() {
		return version;
	}
	public String getWalletId() {
		return walletId;
	}
}
