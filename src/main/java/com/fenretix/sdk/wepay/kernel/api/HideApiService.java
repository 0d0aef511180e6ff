/*
 * Internal contract for starting business flows, either from an action and request map or from a
 * prepared EvokeData, plus the result-page display flag.
 */
package com.fenretix.sdk.wepay.kernel.api;

import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;

import java.util.Map;

public interface HideApiService {
    void setNeedDisplayAppPayPaymentResultPage(boolean needDisplayAppPayPaymentResultPage);

    void evoke(String action, EvokeCode mode, Map<String, String> requestParams);

    void evoke(EvokeCode evokeCode, EvokeData evokeData);
}
