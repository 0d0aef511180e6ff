/*
 * AppCompatActivity counterpart of the plain base, with the same delegate helper, state pool and
 * MVP helper. It adds presenter lookup, debug logging of results and new Intents, and routes
 * toolbar up-navigation to the support-bar delegate. The constructor creates the helpers, and
 * attachBaseContext attaches delegates and presenters before onCreate. onDestroy disposes the
 * pool, notifies the delegates and detaches the presenters, in that order.
 */
package com.fenretix.sdk.wepay.platform.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.platform.app.delegate.MixinActivityDelegateHelper;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegate;
import com.fenretix.sdk.wepay.platform.bundle.BundleSaveInstance;
import com.fenretix.sdk.wepay.platform.mvp.MVPHelper;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.function.Supplier;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class WbxBaseAppCompatActivity extends AppCompatActivity {
    //==========================================================//
    //                          模块组合                         //
    //==========================================================//
    private final BundleSaveInstance bundleSaveInstance;
    /**
     * MVP模块
     */
    private final MVPHelper mMvpHelper;
    /**
     * Activity事件代理
     */
    private final MixinActivityDelegateHelper mMixinActivityDelegateHelper;

    public WbxBaseAppCompatActivity() {
        this.bundleSaveInstance = new BundleSaveInstance(this);
        this.mMvpHelper = new MVPHelper();
        this.mMixinActivityDelegateHelper = new MixinActivityDelegateHelper();
    }

    /**
     * Returns the delegate of the given class from the helper, or null when there is none.
     * onSupportNavigateUp relies on that null to fall back to the default.
     */
    public <T> T getDelegate(Class<T> delegateClass) {
        return mMixinActivityDelegateHelper.getDelegate(delegateClass);
    }

    /**
     * Looks up the presenter exposing the given API type through the MVP helper. That helper is
     * attached in attachBaseContext and detached in onDestroy.
     */
    public <T> T getPresenterAPI(Class<T> presenterApiClass) {
        return mMvpHelper.getPresenterAPI(presenterApiClass);
    }

    /**
     * Layout for the page. WbxBizBaseAppCompatActivity skips setContentView when this returns 0.
     */
    public abstract int getLayoutResourcesId();

    public boolean handleBackPressed() {
        return mMixinActivityDelegateHelper.handleActivityBackPressed(this, null);
    }

    /**
     * Named suppliers of values to keep across recreation. The default empty map keeps nothing,
     * and overrides are read once, inside onCreate.
     */
    public Map<String, Supplier<?>> saveInstancePool() {
        return new HashMap<>();
    }

    /**
     * 初始化View
     */
    public void onInitView() {
        // WbxBizBaseAppCompatActivity calls this after setting the layout. Overrides should call
        // super so the delegates still get the event.
        mMixinActivityDelegateHelper.onActivityInitView(this);
    }

    /**
     * 初始化View数据
     *
     * @param savedInstanceState 保存的实例Bundle
     */
    public void onInitViewData(Bundle savedInstanceState) {
        // Receives the same Bundle as onCreate, which is null on a fresh start. The delegates get
        // it unchanged.
        mMixinActivityDelegateHelper.onActivityInitViewData(this, savedInstanceState);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        mMixinActivityDelegateHelper.attach(this);
        mMvpHelper.attach(this);
    }

    @Override
    public void finish() {
        super.finish();
        mMixinActivityDelegateHelper.onActivityFinish(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs under the WEBOX tag before the delegates handle the result. A null data is printed
        // as null.
        DebugLogUtils.i("WEBOX", String.format(
                Locale.CHINA,
                "%s#onActivityResult >>> requestCode=%d, resultCode=%d, data=%s",
                getClass().getSimpleName(),
                requestCode,
                resultCode,
                data != null ? data.toString() : null
        ), null);
        mMixinActivityDelegateHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (handleBackPressed()) {
            return;
        }
        super.onBackPressed();
        // Reached only when no delegate consumed the press, and after the framework's default back
        // handling.
        mMixinActivityDelegateHelper.onActivityBackPressed(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMixinActivityDelegateHelper.onActivityCreated(this, savedInstanceState);
        // The pool is taken from saveInstancePool at this point, after the delegates' created
        // event and before the presenters' onCreate.
        bundleSaveInstance.onCreate(savedInstanceState, saveInstancePool());
        mMvpHelper.onCreate(savedInstanceState);
        // 埋点：页面创建
        String prefixMessage = String.format(Locale.CHINA, "%s, %s", getClass().getCanonicalName(), "页面创建");
        UserBehaviorTrackService.point(null, prefixMessage);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLogUtils.d("WEBOX-ACTIVITY", String.format(Locale.CHINA, "%s#onNewIntent", getClass().getSimpleName()), null);
        // Delegates see the new Intent while getIntent still returns the old one, because
        // setIntent comes after them.
        mMixinActivityDelegateHelper.onActivityNewIntent(this, intent);
        // 重新绑定Intent, 防止getIntent时，还是App创建的时Intent
        this.setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMixinActivityDelegateHelper.onActivityPaused(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Delegates read the restored Bundle before the pool does, and both run after the
        // framework has restored the views.
        mMixinActivityDelegateHelper.onActivityRestoreInstanceState(this, savedInstanceState);
        bundleSaveInstance.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMixinActivityDelegateHelper.onActivityResumed(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Delegates and the pool must write before super so their entries are in the Bundle the
        // framework keeps.
        mMixinActivityDelegateHelper.onActivitySaveInstanceState(this, outState);
        bundleSaveInstance.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mMixinActivityDelegateHelper.onActivityStarted(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mMixinActivityDelegateHelper.onActivityStopped(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs on every destroy, including recreation. The delegates' destroyed event is
        // sent from here.
        this.bundleSaveInstance.dispose();
        mMixinActivityDelegateHelper.onActivityDestroyed(this);
        this.mMvpHelper.detach();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
        mMixinActivityDelegateHelper.onActivityOverridePendingTransition(this, enterAnim, exitAnim);
    }

    @Override
    public boolean onSupportNavigateUp() {
        WbxSupportBarActivityDelegate delegate = getDelegate(WbxSupportBarActivityDelegate.class);
        // Without a delegate, default navigation runs directly; otherwise only the delegate decides.
        if (delegate == null) {
            return super.onSupportNavigateUp();
        }
        // The lambda hands the default up-navigation to the delegate, which can call it as a
        // fallback. The delegate's boolean becomes the result.
        return delegate.onSupportNavigateUp(this, () -> super.onSupportNavigateUp());
    }
}
