package com.fenretix.sdk.wepay.features.paycode;

import com.fenretix.sdk.wepay.kernel.biz.paycode.PaycodeEntity;
import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;

@PresenterAPI
public interface OwnPaycodeDisplayPresenterApi {

    void injectOwnPaycodePresenterApi(OwnPaycodePresenterApi paycodePresenterApi);

    void fetchQueryPaycodeOrderToken();

    PaycodeEntity getCurrentPaycode();

    void restartQueryPaycodeOrderTokenHandlerMessages();

    void stopQueryPaycodeOrderTokenHandlerMessages();

    void postDeleteInvalidPaycode();

    void postDisplayPaycode();

    void postUpdateDisplayPaycode();

    void httpRequestPaycodeQueryPaymentModelList();
}
