/*
 * Mutable request holding a token and a bind-card id with getters and setters; the two-argument
 * constructor delegates with encryption on, and the setters can replace either value after
 * construction.
 */
package com.fenretix.sdk.wepay.domain.req;

public class QueryBindCardReq extends EncryptionReq {
    private String token;
    private String bindCardId;

    public QueryBindCardReq(String token, String bindCardId) {
        this(token, bindCardId, true);
    }

    public QueryBindCardReq(String token, String bindCardId, boolean isUseEncryption) {
        super(isUseEncryption);
        this.token = token;
        this.bindCardId = bindCardId;
    }

    public String getBindCardId() {
        return bindCardId;
    }

    public String getToken() {
        return token;
    }

    public void setBindCardId(String bindCardId) {
        this.bindCardId = bindCardId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
