package com.fenretix.sdk.wepay.features;

import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

/**
 * View side of the SMS code cooldown.
 */
@ViewAPI
public interface SmsAuthCodeCoolTimeApi extends AbstractWbxMixinDelegateViewApi {
    /**
     * @param finished   true when the cooldown is over
     * @param lessSecond seconds left, -1 when reset
     */
    void onRefreshSmsCodeCoolTime(boolean finished, int lessSecond);
}
