package com.fenretix.sdk.wepay.features.cert;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface InstallCertApi extends AbstractWbxMixinDelegateViewApi {

    /**
     * The local certificate turned out invalid while listing.
     */
    void postCertInvalid();
}
