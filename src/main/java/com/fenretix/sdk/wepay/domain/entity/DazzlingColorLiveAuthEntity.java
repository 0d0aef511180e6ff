/*
 * A live-auth result that adds one access token to the common result fields. The token has no
 * getter and reaches callers only through toBean, after StringX.orEmpty.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.DazzlingColorLiveAuthBean;
import com.fenretix.utils.extentions.StringX;

public final class DazzlingColorLiveAuthEntity extends ResultEntity<DazzlingColorLiveAuthBean> {
    private final String accessToken;

    public DazzlingColorLiveAuthEntity(String code, String detail, String message, String accessToken) {
        super(code, detail, message);
        this.accessToken = accessToken;
    }

    @Override
    public DazzlingColorLiveAuthBean toBean() {
        return new DazzlingColorLiveAuthBean(super.toBean(), StringX.orEmpty(accessToken));
    }
}
