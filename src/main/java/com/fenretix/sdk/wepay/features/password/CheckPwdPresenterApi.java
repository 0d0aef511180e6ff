package com.fenretix.sdk.wepay.features.password;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;
import com.fenretix.utils.function.Blocker;

@PresenterAPI
public interface CheckPwdPresenterApi {

    /**
     * Checks the entered pay password; blocker runs when the check is done.
     */
    void onHttpCheckTradePassword(String password, Blocker blocker);
}
