/*
 * Result bean that adds one access token string to the base ResultBean data and returns it
 * unchanged.
 */
package com.fenretix.sdk.wepay.domain.bean;

public final class DazzlingColorLiveAuthBean extends ResultBean<DazzlingColorLiveAuthBean> {

    private final String accessToken;

    /**
     * 初始化 {@code DazzlingColorLiveAuthBean} 实例
     *
     * @param result      基础对象
     * @param accessToken 访问标记
     */
    public DazzlingColorLiveAuthBean(ResultBean<DazzlingColorLiveAuthBean> result, String accessToken) {
        super(result);
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
