/*
 * Declares the callback through which the bind-card query presenter reports to its screen; NONE
 * means a query is running, and the others are final outcomes.
 */
package com.fenretix.sdk.wepay.features.bank;

import androidx.annotation.UiThread;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface BindNewBankCardQueryView extends AbstractWbxMixinDelegateViewApi {

    enum Status {
        NONE,
        TIMEOUT,
        SUCCESS,
        FAILED
    }

    @UiThread
    void onBindNewBankCardQuery(Status status, String message);
}
