/*
 * Defines the callbacks that the mixin helper forwards from an activity to each delegate, covering
 * creation, view setup, start, resume, pause, stop, destruction, state save and restore, new
 * intents, results, transitions and finishing. Every method except the first returns nothing and
 * simply receives the event. Back presses are offered twice: once as a handling chain, and once as
 * a plain notification.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenretix.utils.function.Supplier;

public interface WbxActivityLifecycleDelegate {
    /**
     * In the helper's chain, calling defaultSuper.get() passes the press to the next delegate and
     * returns its result, or false once the chain is exhausted. Returning without calling it stops
     * the chain.
     */
    boolean handleActivityBackPressed(Activity activity, Supplier<Boolean> defaultSuper);

    void onActivityBackPressed(Activity activity);
    
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityDestroyed(Activity activity);

    void onActivityFinish(Activity activity);

    void onActivityInitView(Activity activity);

    void onActivityInitViewData(Activity activity, Bundle savedInstanceState);

    void onActivityNewIntent(Activity activity, Intent intent);

    void onActivityOverridePendingTransition(Activity activity, int enterAnim, int exitAnim);

    void onActivityPaused(Activity activity);

    void onActivityRestoreInstanceState(Activity activity, Bundle savedInstanceState);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onActivityResumed(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);
}
