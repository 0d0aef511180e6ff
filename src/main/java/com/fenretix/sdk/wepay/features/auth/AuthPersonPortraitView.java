/*
 * Lets the portrait presenter replace the activity's state hint text.
 */
package com.fenretix.sdk.wepay.features.auth;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface AuthPersonPortraitView extends AbstractWbxMixinDelegateViewApi {

    void setStateHint(String hint);
}
