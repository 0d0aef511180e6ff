/*
 * Holds the user information returned by a user-info request, all as strings. The fields cover the
 * device number, identity-card details, a root flag, merchant and wallet ids, name, nationality
 * and version. toBean copies each field through StringX.orEmpty into UserInfoResultBean beside the
 * shared status part. No field is converted to another type.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.UserInfoResultBean;
import com.fenretix.utils.extentions.StringX;

public final class UserInfoResultEntity extends ResultEntity<UserInfoResultBean> {
    private final String deviceNo;
    private final String idCardNoDesc;
    private final String idCardPicStatus;
    private final String idCardValidity;
    private final String idCardType;
    /**
     * isRoot stays a string here and in the bean; it is not turned into a boolean the way flags in
     * sibling entities are.
     */
    private final String isRoot;
    private final String merchantId;
    private final String nameDesc;
    private final String nationality;
    private final String version;
    private final String walletId;

    /**
     * The eleven user fields follow the three status arguments in a fixed order. idCardValidity
     * comes before idCardType here, so callers passing arguments by position must keep that order.
     */
    public UserInfoResultEntity(String status, String code, String description, String deviceNo, String idCardNoDesc, String idCardPicStatus,
                                String idCardValidity, String idCardType, String isRoot, String merchantId, String nameDesc, String nationality, String version, String walletId) {
        super(status, code, description);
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

    @Override
    public UserInfoResultBean toBean() {
        // Arguments are positional and all of type String, so the compiler cannot catch a swap.
        // The order must match UserInfoResultBean's constructor exactly. For example, swapping
        // idCardValidity and idCardType would still compile but put each value in the other's
        // slot.
        return new UserInfoResultBean(
                super.toBean(),
                StringX.orEmpty(deviceNo),
                StringX.orEmpty(idCardNoDesc),
                StringX.orEmpty(idCardPicStatus),
                StringX.orEmpty(idCardValidity),
                StringX.orEmpty(idCardType),
                StringX.orEmpty(isRoot),
                StringX.orEmpty(merchantId),
                StringX.orEmpty(nameDesc),
                StringX.orEmpty(nationality),
                StringX.orEmpty(version),
                StringX.orEmpty(walletId)
        );
    }
}
