/*
 * Result that adds a token and an auth status to the common result data. Both are stored as passed
 * and exposed read-only.
 */
package com.fenretix.sdk.wepay.domain.bean;

public final class AuthUserBean extends ResultBean<AuthUserBean> {
    private final String token;
    private final NetworkApiStatus authStatus;

    public AuthUserBean(ResultBean<AuthUserBean> resultBean, String token, NetworkApiStatus authStatus) {
        super(resultBean);
        this.token = token;
        this.authStatus = authStatus;
    }

    public String getToken() {
        return token;
    }

    public NetworkApiStatus getAuthStatus() {
        return authStatus;
    }
}
