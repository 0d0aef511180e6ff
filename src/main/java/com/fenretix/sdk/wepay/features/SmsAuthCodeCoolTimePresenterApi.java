package com.fenretix.sdk.wepay.features;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;
import com.fenretix.utils.function.Consumer;

/**
 * SMS code cooldown, shared by the screens that send codes.
 */
@PresenterAPI
public interface SmsAuthCodeCoolTimePresenterApi {
    void startSmsCodeCoolTimer(Consumer<Integer> callback);

    boolean isCooling();

    void disposeTimer();
}
