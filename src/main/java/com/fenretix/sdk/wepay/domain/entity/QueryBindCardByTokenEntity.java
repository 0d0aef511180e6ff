/*
 * Holds the result of looking up a bound card by token: whether a Kaptcha step is needed, the
 * token and the bound card id. It does not extend ResultEntity, so it has no status part. toBean
 * builds QueryBindCardByTokenBean from these three values alone.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.QueryBindCardByTokenBean;
import com.fenretix.utils.extentions.StringX;

import java.io.Serializable;

public class QueryBindCardByTokenEntity implements Serializable {
    private final String needKaptcha;
    private final String token;
    private final String bindCardId;

    public QueryBindCardByTokenEntity(String needKaptcha, String token, String bindCardId) {
        this.needKaptcha = needKaptcha;
        this.token = token;
        this.bindCardId = bindCardId;
    }

    public String getBindCardId() {
        return bindCardId;
    }

    public String getNeedKaptcha() {
        return needKaptcha;
    }

    public String getToken() {
        return token;
    }

    public QueryBindCardByTokenBean toBean() {
        // needKaptcha is true only for "true" in any case; the two ids go through StringX.orEmpty.
        return new QueryBindCardByTokenBean("true".equalsIgnoreCase(needKaptcha), StringX.orEmpty(token), StringX.orEmpty(bindCardId));
    }
}
