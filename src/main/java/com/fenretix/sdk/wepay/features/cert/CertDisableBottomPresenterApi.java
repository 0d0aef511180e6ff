package com.fenretix.sdk.wepay.features.cert;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;
import com.fenretix.utils.function.Blocker;

@PresenterAPI
public interface CertDisableBottomPresenterApi {

    /**
     * Deletes the own device's certificate (selfDevices) or another device's one by its number.
     */
    void onHttpDeleteCert(boolean selfDevices, String deviceNo, Blocker onSuccessBlocker, Blocker onFailureBlocker);
}
