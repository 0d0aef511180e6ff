/*
 * Declares one accessor for each delegate kind that a mixin activity can expose.
 * WbxBizDialogBaseAppCompatActivity defines methods with these exact signatures and returns its
 * injected fields from them. There, getWbxSupportBar returns null, so a null result from any
 * accessor means that delegate is not mixed in.
 */
package com.fenretix.sdk.wepay.platform.app;

import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxInvisibleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxNotifyActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegate;

public interface WbxMixinDelegate {
    WbxBizActivityDelegate getWbxBizActivityDelegate();

    WbxBundleActivityDelegate getWbxBundle();

    WbxControllerActivityDelegate getWbxController();

    WbxFailureHandlerActivityDelegate getWbxFailureHandler();

    WbxInvisibleActivityDelegate getWbxInvisibleActivityDelegate();

    WbxNotifyActivityDelegate getWbxNotify();

    WbxSupportBarActivityDelegate getWbxSupportBar();
}
