package com.fenretix.sdk.wepay.kernel.installer;

import android.app.Activity;

/**
 * Activity lifecycle events as WbxContext dispatches them; implement only what you need.
 */
public interface ActivityCompatLifecycleCallbacks {
    default void onActivityCreated(Activity activity) {
    }

    default void onActivityStarted(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }

    default void onActivityStopped(Activity activity) {
    }

    default void onActivityDestroyed(Activity activity) {
    }
}
