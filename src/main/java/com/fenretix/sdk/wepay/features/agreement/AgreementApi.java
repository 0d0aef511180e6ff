package com.fenretix.sdk.wepay.features.agreement;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

/**
 * Agreement page; adds no view methods beyond the shared base view API.
 */
@ViewAPI
public interface AgreementApi extends AbstractWbxMixinDelegateViewApi {
}
