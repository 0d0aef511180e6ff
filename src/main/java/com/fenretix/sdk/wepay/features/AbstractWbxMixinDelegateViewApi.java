package com.fenretix.sdk.wepay.features;

import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegate;

/**
 * View API of a screen with mixed-in delegates; AbstractWbxMixinDelegatePresenter reads them in
 * onCreate.
 */
public interface AbstractWbxMixinDelegateViewApi extends AbstractWbxViewApi {
    WbxBundleActivityDelegate getWbxBundle();

    WbxFailureHandlerActivityDelegate getWbxFailureHandler();

    WbxControllerActivityDelegate getWbxController();

    WbxBizActivityDelegate getWbxBizActivityDelegate();
}
