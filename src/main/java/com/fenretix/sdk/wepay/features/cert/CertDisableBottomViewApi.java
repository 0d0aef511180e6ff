/*
 * Marker view contract for the disable-certificate dialog; it adds nothing beyond the shared mixin
 * view API.
 */
package com.fenretix.sdk.wepay.features.cert;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface CertDisableBottomViewApi extends AbstractWbxMixinDelegateViewApi {
}
