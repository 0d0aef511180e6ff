/*
 * Passes each call straight to one HideApiServiceObservable, which keeps the result-page flag and
 * notifies the business observer.
 */
package com.fenretix.sdk.wepay.kernel.api;

import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;

import java.util.Map;

final class HideApiServiceImpl implements HideApiService {
    /**
     * The flag set here is read by this same object's string-based evoke, so both calls must reach
     * the same observable.
     */
    public final HideApiServiceObservable observable = new HideApiServiceObservable();

    public HideApiServiceImpl() {}

    @Override
    public void evoke(EvokeCode evokeCode, EvokeData evokeData) {
        observable.evoke(evokeCode, evokeData);
    }

    @Override
    public void evoke(String action, EvokeCode mode, Map<String, String> requestParams) {
        observable.evoke(action, mode, requestParams);
    }

    @Override
    public void setNeedDisplayAppPayPaymentResultPage(boolean needDisplayAppPayPaymentResultPage) {
        observable.setNeedDisplayAppPayPaymentResultPage(needDisplayAppPayPaymentResultPage);
    }
}
