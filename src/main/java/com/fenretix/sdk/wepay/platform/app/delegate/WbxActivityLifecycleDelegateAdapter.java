package com.fenretix.sdk.wepay.platform.app.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenretix.utils.function.Supplier;

/**
 * WbxActivityLifecycleDelegate with empty bodies; a back press is not consumed.
 */
public abstract class WbxActivityLifecycleDelegateAdapter implements WbxActivityLifecycleDelegate {
    @Override
    public boolean handleActivityBackPressed(Activity activity, Supplier<Boolean> defaultSuper) {
        return false;
    }

    @Override
    public void onActivityBackPressed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityFinish(Activity activity) {
    }

    @Override
    public void onActivityInitView(Activity activity) {
    }

    @Override
    public void onActivityInitViewData(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onActivityOverridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
