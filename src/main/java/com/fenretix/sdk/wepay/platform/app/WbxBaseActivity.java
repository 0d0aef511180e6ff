/*
 * Base for plain Activities that forwards each lifecycle callback to a mixin delegate helper. It
 * also keeps a pool of named values across state save and restore, and hosts MVP presenters.
 * Delegates and presenters are attached in attachBaseContext, before onCreate, and torn down in
 * onDestroy. Most callbacks run the framework first and the delegates after, but state saving lets
 * delegates and the pool write before the framework. Back presses go to the delegates first and
 * reach the default handling only if none consumes them.
 */
package com.fenretix.sdk.wepay.platform.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.platform.app.delegate.MixinActivityDelegateHelper;
import com.fenretix.sdk.wepay.platform.bundle.BundleSaveInstance;
import com.fenretix.sdk.wepay.platform.mvp.MVPHelper;
import com.fenretix.utils.function.Supplier;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class WbxBaseActivity extends Activity {
    /**
     * Bound to this Activity at construction. It receives the pool from saveInstancePool in
     * onCreate and is written to and read from on save and restore.
     */
    private final BundleSaveInstance bundleSaveInstance;
    /**
     * MVP模块
     */
    private final MVPHelper mMvpHelper;
    /**
     * Activity事件代理
     */
    private final MixinActivityDelegateHelper mMixinActivityDelegateHelper;

    public WbxBaseActivity() {
        this.bundleSaveInstance = new BundleSaveInstance(this);
        this.mMvpHelper = new MVPHelper();
        this.mMixinActivityDelegateHelper = new MixinActivityDelegateHelper();
    }

    /**
     * Looks up a delegate by class through the helper. The result can be null, which is why the
     * AppCompat base's onSupportNavigateUp checks for it.
     */
    public <T> T getDelegate(Class<T> delegateClass) {
        return mMixinActivityDelegateHelper.getDelegate(delegateClass);
    }

    public abstract int getLayoutResourcesId();

    /**
     * Returns true when a delegate consumed the press, and onBackPressed then stops there.
     * Subclasses may override this to take the press themselves.
     */
    public boolean handleBackPressed() {
        return mMixinActivityDelegateHelper.handleActivityBackPressed(this, null);
    }

    /**
     * Values to keep across recreation, keyed by name and supplied through Supplier objects. The
     * default empty map keeps nothing. It is read once, inside onCreate.
     */
    public Map<String, Supplier<?>> saveInstancePool() {
        return new HashMap<>();
    }

    /**
     * 初始化View
     */
    public void onInitView() {
        // Nothing in this class calls onInitView. An override should call super so the delegates
        // still receive the init event.
        mMixinActivityDelegateHelper.onActivityInitView(this);
    }

    /**
     * 初始化View数据
     *
     * @param savedInstanceState 保存的实例Bundle
     */
    public void onInitViewData(Bundle savedInstanceState) {
        mMixinActivityDelegateHelper.onActivityInitViewData(this, savedInstanceState);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Attaching here, before onCreate, means delegates and presenters exist by the time the
        // first lifecycle callback is forwarded.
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
        mMixinActivityDelegateHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (handleBackPressed()) {
            return;
        }
        super.onBackPressed();
        // Delegates hear of the press only when it was not consumed, and only after the
        // framework's default back handling has run.
        mMixinActivityDelegateHelper.onActivityBackPressed(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMixinActivityDelegateHelper.onActivityCreated(this, savedInstanceState);
        // saveInstancePool is called here, inside super.onCreate, so it runs before a subclass's
        // own onCreate body.
        bundleSaveInstance.onCreate(savedInstanceState, saveInstancePool());
        mMvpHelper.onCreate(savedInstanceState);
        // 埋点：页面创建
        String prefixMessage = String.format(Locale.CHINA, "%s, %s", getClass().getCanonicalName(), "页面创建");
        UserBehaviorTrackService.point(null, prefixMessage);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Delegates receive the new Intent before setIntent runs. Inside their callback, getIntent
        // still returns the previous Intent.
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
        // Runs after super, so the views are restored first. Delegates then read the Bundle before
        // the pool does.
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
        // Delegates and then the pool write into outState before super, so their entries are in
        // the Bundle the framework persists.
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
        // Teardown runs here, whenever the Activity is destroyed. A stop caused by going to the
        // background keeps delegates, pool and presenters alive. Delegates get their destroyed
        // event from this point.
        bundleSaveInstance.dispose();
        mMixinActivityDelegateHelper.onActivityDestroyed(this);
        mMvpHelper.detach();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
        mMixinActivityDelegateHelper.onActivityOverridePendingTransition(this, enterAnim, exitAnim);
    }
}
