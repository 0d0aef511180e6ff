/*
 * View contract through which the retrieve-password presenter flags an invalid ID number on
 * screen.
 */
package com.fenretix.sdk.wepay.features.password;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface RetrievePayPwdView extends AbstractWbxMixinDelegateViewApi {
    void onEffectErrorTipIdentificationNumber();
}
