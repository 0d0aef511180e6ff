/*
 * Exposes six activity delegates that are declared once in a class-level WbxMixinActivityDelegate
 * list and held in matching InjectDelegate fields. MixinActivityDelegateHelper.attach, when run
 * for an instance of a subclass, creates one object per listed class. It then writes each object
 * into the field whose InjectDelegate value names that class, walking the declared fields of every
 * class in the hierarchy. The getters simply return those fields, so each returns null until
 * attach has run. The support bar delegate is not in the list, so its getter logs an exception and
 * always returns null.
 */
package com.fenretix.sdk.wepay.platform.app;

import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.NotFoundDelegateException;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxInvisibleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxInvisibleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxNotifyActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxNotifyActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegate;
import com.fenretix.sdk.wepay.utlis.PLogUtil;

/**
 * Order matters: the helper keeps delegates in insertion order, so this order is the order of
 * every lifecycle dispatch and of the back-press chain.
 */
@WbxMixinActivityDelegate({
        WbxFailureHandlerActivityDelegateImpl.class,
        WbxBundleActivityDelegateImpl.class,
        WbxInvisibleActivityDelegateImpl.class,
        WbxBizActivityDelegateImpl.class,
        WbxControllerActivityDelegateImpl.class,
        WbxNotifyActivityDelegateImpl.class
})
public abstract class WbxBizDialogBaseAppCompatActivity extends WbxBizBaseAppCompatActivity {
    /* ============ Start Injected Bean Object ============ */

    @InjectDelegate(WbxFailureHandlerActivityDelegateImpl.class)
    private WbxFailureHandlerActivityDelegate mWbxFailureHandlerActivityDelegate;

    // The annotation value must be one of the classes listed in a WbxMixinActivityDelegate in this
    // hierarchy, otherwise the helper finds no instance under that key and leaves the field null.
    @InjectDelegate(WbxBundleActivityDelegateImpl.class)
    private WbxBundleActivityDelegate mWbxBundleActivityDelegate;

    @InjectDelegate(WbxInvisibleActivityDelegateImpl.class)
    private WbxInvisibleActivityDelegate mWbxInvisibleActivityDelegate;

    @InjectDelegate(WbxBizActivityDelegateImpl.class)
    private WbxBizActivityDelegate mWbxBizActivityDelegate;

    @InjectDelegate(WbxControllerActivityDelegateImpl.class)
    private WbxControllerActivityDelegate mWbxControllerActivityDelegate;

    @InjectDelegate(WbxNotifyActivityDelegateImpl.class)
    private WbxNotifyActivityDelegate mWbxNotifyActivityDelegate;

    /* ============ End Injected Bean Object ============ */

    @Override
    public WbxBizActivityDelegate getWbxBizActivityDelegate() {
        // The helper sets this field by reflection, so it holds null before attach and after a
        // failed instantiation of WbxBizActivityDelegateImpl.
        return mWbxBizActivityDelegate;
    }

    @Override
    public WbxBundleActivityDelegate getWbxBundle() {
        return mWbxBundleActivityDelegate;
    }

    @Override
    public WbxControllerActivityDelegate getWbxController() {
        return mWbxControllerActivityDelegate;
    }

    @Override
    public WbxFailureHandlerActivityDelegate getWbxFailureHandler() {
        return mWbxFailureHandlerActivityDelegate;
    }

    @Override
    public WbxInvisibleActivityDelegate getWbxInvisibleActivityDelegate() {
        return mWbxInvisibleActivityDelegate;
    }

    @Override
    public WbxNotifyActivityDelegate getWbxNotify() {
        return mWbxNotifyActivityDelegate;
    }

    @Override
    public WbxSupportBarActivityDelegate getWbxSupportBar() {
        // No support bar implementation is mixed in here, so callers of this getter on this
        // activity always receive null and must handle it.
        PLogUtil.e("", new NotFoundDelegateException("You need to implement 'WbxSupportBarActivityDelegate'"));
        return null;
    }
}
