/*
 * Result bean that adds one access token string to the base result, stored and returned as given.
 */
package com.fenretix.sdk.wepay.domain.bean;

public final class FaceLivenessAccessTokenBean extends ResultBean<FaceLivenessAccessTokenBean> {

    private final String accessToken;

    /**
     * 唯一构造函数
     *
     * @param result      基础对象
     * @param accessToken 访问标记
     */
    public FaceLivenessAccessTokenBean(ResultBean<FaceLivenessAccessTokenBean> result, String accessToken) {
        super(result);
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
