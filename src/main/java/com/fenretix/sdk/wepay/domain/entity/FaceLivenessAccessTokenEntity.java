/*
 * A face-liveness result that adds an access token to the common result fields and passes it to
 * the bean through StringX.orEmpty.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.FaceLivenessAccessTokenBean;
import com.fenretix.utils.extentions.StringX;

public final class FaceLivenessAccessTokenEntity extends ResultEntity<FaceLivenessAccessTokenBean> {
    private final String accessToken;

    public FaceLivenessAccessTokenEntity(String code, String message, String detail,
                                         String signature,
                                         String accessToken) {
        super(code, message, detail);
        this.accessToken = accessToken;
    }

    /**
     * Returns the stored token unchanged, so it may be null. Only toBean passes it through
     * StringX.orEmpty.
     */
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public FaceLivenessAccessTokenBean toBean() {
        return new FaceLivenessAccessTokenBean(super.toBean(), StringX.orEmpty(accessToken));
    }
}
