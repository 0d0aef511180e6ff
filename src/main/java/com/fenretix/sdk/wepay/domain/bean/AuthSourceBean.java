/*
 * Result that adds a list of auth item strings to the common result data. The list is stored and
 * returned exactly as given.
 */
package com.fenretix.sdk.wepay.domain.bean;

import java.util.List;

public final class AuthSourceBean extends ResultBean<AuthSourceBean> {
    private final List<String> authItems;

    public AuthSourceBean(ResultBean<AuthSourceBean> resultBean, List<String> authItems) {
        super(resultBean);
        this.authItems = authItems;
    }

    public List<String> getAuthItems() {
        return authItems;
    }
}
