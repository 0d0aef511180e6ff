/*
 * The result of binding a bank card in one step: the bind id, whether a redirect page is needed to
 * finish binding, that page's URL, a bind status and a callback URL. toBean maps only bindStatus,
 * through NetworkApiStatus.toEnum, and passes the other strings unchanged, so a null reaches the
 * bean as null.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.bean.OneStepBindBankCardResultBean;

public class OneStepBindBankCardResultEntity extends ResultEntity<OneStepBindBankCardResultBean> {
    private final String bindCardId;
    /**
     * A primitive boolean, so it can never be null, and unlike the string flags elsewhere it needs
     * no text comparison.
     */
    private final boolean needRedirect; //是否需要跳转页面绑卡
    private final String bindCardRedirectUrl;
    private final String bindStatus;
    private final String callbackUrl;

    public OneStepBindBankCardResultEntity(String code,
                                           String message,
                                           String detail,
                                           String bindCardId,
                                           boolean needRedirect,
                                           String bindCardRedirectUrl,
                                           String bindStatus,
                                           String callbackUrl) {
        super(code, message, detail);
        this.bindCardId = bindCardId;
        this.needRedirect = needRedirect;
        this.bindCardRedirectUrl = bindCardRedirectUrl;
        this.bindStatus = bindStatus;
        this.callbackUrl = callbackUrl;
    }

    /**
     * No StringX.orEmpty is applied here, unlike most entities in this package.
     */
    @Override
    public OneStepBindBankCardResultBean toBean() {
        return new OneStepBindBankCardResultBean(
                super.toBean(),
                bindCardId,
                needRedirect,
                bindCardRedirectUrl,
                NetworkApiStatus.toEnum(bindStatus),
                callbackUrl
        );
    }
}
