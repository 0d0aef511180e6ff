/*
 * Business Activity base that declares its delegate set through the class annotation and exposes
 * each delegate through the WbxMixinDelegate getters. Each field's @InjectDelegate names the
 * implementation class it is filled from. Nothing in this class assigns the fields, so a getter
 * returns null until injection has happened. Creation runs the inherited wiring first, then sets
 * the layout and calls the init hooks unless the Activity is already finishing.
 */
package com.fenretix.sdk.wepay.platform.app;

import android.os.Bundle;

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
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxNotifyActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxNotifyActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegateImpl;
import com.fenretix.sdk.wepay.utlis.PLogUtil;

/**
 * These implementations make up this Activity's delegates. No implementation of
 * WbxInvisibleActivityDelegate is listed, which is why its getter reports a failure.
 */
@WbxMixinActivityDelegate({
        WbxFailureHandlerActivityDelegateImpl.class,
        WbxBundleActivityDelegateImpl.class,
        WbxSupportBarActivityDelegateImpl.class,
        WbxBizActivityDelegateImpl.class,
        WbxControllerActivityDelegateImpl.class,
        WbxNotifyActivityDelegateImpl.class
})
public abstract class WbxBizBaseAppCompatActivity extends WbxBaseAppCompatActivity implements WbxMixinDelegate {
    // Each field is typed as the delegate interface, while the annotation names the implementation
    // that fills it.
    @InjectDelegate(WbxFailureHandlerActivityDelegateImpl.class)
    private WbxFailureHandlerActivityDelegate mWbxFailureHandlerActivityDelegate;
    @InjectDelegate(WbxBundleActivityDelegateImpl.class)
    private WbxBundleActivityDelegate mWbxBundleActivityDelegate;
    @InjectDelegate(WbxSupportBarActivityDelegateImpl.class)
    private WbxSupportBarActivityDelegate mWbxSupportBarActivityDelegate;

    @InjectDelegate(WbxBizActivityDelegateImpl.class)
    private WbxBizActivityDelegate mWbxBizActivityDelegate;

    @InjectDelegate(WbxControllerActivityDelegateImpl.class)
    private WbxControllerActivityDelegate mWbxControllerActivityDelegate;

    @InjectDelegate(WbxNotifyActivityDelegateImpl.class)
    private WbxNotifyActivityDelegate mWbxNotifyActivityDelegate;

    @Override
    public WbxFailureHandlerActivityDelegate getWbxFailureHandler() {
        return mWbxFailureHandlerActivityDelegate;
    }

    @Override
    public WbxBundleActivityDelegate getWbxBundle() {
        return mWbxBundleActivityDelegate;
    }

    @Override
    public WbxSupportBarActivityDelegate getWbxSupportBar() {
        return mWbxSupportBarActivityDelegate;
    }

    @Override
    public WbxBizActivityDelegate getWbxBizActivityDelegate() {
        return mWbxBizActivityDelegate;
    }

    @Override
    public WbxInvisibleActivityDelegate getWbxInvisibleActivityDelegate() {
        // Logs a NotFoundDelegateException instead of throwing it, then returns null. Callers must
        // handle null unless a subclass overrides this getter.
        PLogUtil.e("", new NotFoundDelegateException("You need to implement 'WbxInvisibleActivityDelegate'"));
        return null;
    }

    @Override
    public WbxControllerActivityDelegate getWbxController() {
        return mWbxControllerActivityDelegate;
    }

    @Override
    public WbxNotifyActivityDelegate getWbxNotify() {
        return mWbxNotifyActivityDelegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 leaves the content view unset, so a subclass can set it another way.
        int layoutResourcesId = getLayoutResourcesId();
        if (layoutResourcesId != 0) {
            setContentView(layoutResourcesId);
        }
        // If finish() was called during super.onCreate, for example by a delegate, the view init
        // is skipped entirely.
        if (!isFinishing()) {
            // 页面未结束时初始化视图
            onInitView();
            // Gets the same savedInstanceState as onCreate, which is null on a fresh start.
            onInitViewData(savedInstanceState);
        }
    }
}
