/*
 * Contract between the certificate-install view and its presenter: start SMS auth, query one
 * certificate page, and read or advance the shared paging state.
 */
package com.fenretix.sdk.wepay.features.cert;

import com.fenretix.sdk.wepay.domain.bean.CertListResultBean;
import com.fenretix.sdk.wepay.domain.req.PageRequestReq;
import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;
import com.fenretix.utils.function.Consumer;

@PresenterAPI
public interface InstallCertPresenterApi {


    void onHttpAuthSms();

    void onHttpQueryCertList(Consumer<CertListResultBean> onNext);

    PageRequestReq getPageRequest();


    /**
     * Returns -1 until a list query has succeeded.
     */
    int getTotalCount();

    void increasePageIndex();

}
