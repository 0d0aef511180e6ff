/*
 * Declares the funds confirmation view contract, which adds one operation that shows a leave
 * dialog.
 */
package com.fenretix.sdk.wepay.features.funds;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface FundsConfirmationView extends AbstractWbxMixinDelegateViewApi {
    void showLeaveDialog();
}
