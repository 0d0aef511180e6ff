/*
 * Reports connectivity changes for one activity by running a Blocker, with the mechanism chosen by
 * API level. From Android N it registers a ConnectivityManager.NetworkCallback that runs the
 * blocker in onAvailable; below N it registers a BroadcastReceiver for the connectivity-change
 * broadcast that runs it on every broadcast. Registration follows the activity's start and stop,
 * and destroy drops the cached objects and references. Both setNetworkChange and onActivityCreated
 * must happen before the first start, because the lazies read those fields when first built.
 */
package com.fenretix.sdk.wepay.features;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;

import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.property.Lazy;

public class NetworkChangeCompatDelegateImpl extends WbxActivityLifecycleDelegateAdapter
        implements NetworkChangeCompatDelegate {

    public Activity activity;
    public Blocker networkChangeBlocker;

    /**
     * Reads this.activity when first built, so onActivityCreated must have run before the first
     * start.
     */
    public final Lazy<ConnectivityManager> connectivityManagerLazy =
            new Lazy<>(() -> (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE));

    /**
     * The blocker is copied into the listener when it is created, so a later setNetworkChange has
     * no effect until this lazy is disposed in onActivityDestroyed. The lazy is typed as Object
     * because it holds either of two unrelated listener types.
     */
    public final Lazy<Object> networkCallbackLazy = new Lazy<>(() -> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new NetworkCallbackImpl(this.networkChangeBlocker);
        } else {
            return new NetworkChangeReceiver(this.networkChangeBlocker);
        }
    });

    @Override
    public void setNetworkChange(Blocker blocker) {
        this.networkChangeBlocker = blocker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.connectivityManagerLazy.dispose();
        this.networkCallbackLazy.dispose();

        this.activity = null;
        this.networkChangeBlocker = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Start and stop both use the same cached listener, so the unregister call in
            // onActivityStopped removes exactly the object registered here.
            this.connectivityManagerLazy.get().registerNetworkCallback(new NetworkRequest.Builder().build(),
                    ((NetworkCallbackImpl) this.networkCallbackLazy.get()));
        } else {
            activity.registerReceiver((NetworkChangeReceiver) this.networkCallbackLazy.get(),
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.connectivityManagerLazy.get()
                    .unregisterNetworkCallback((NetworkCallbackImpl) this.networkCallbackLazy.get());
        } else {
            activity.unregisterReceiver((NetworkChangeReceiver) this.networkCallbackLazy.get());
        }
    }

    public static class NetworkChangeReceiver extends BroadcastReceiver {

        public final Blocker blocker;

        public NetworkChangeReceiver(Blocker blocker) {
            this.blocker = blocker;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ObjectX.safeRun(this.blocker, Blocker::block);
        }
    }

    /**
     * Only onAvailable is overridden, so losing a network does not run the blocker.
     */
    public static class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

        public final Blocker blocker;

        public NetworkCallbackImpl(Blocker blocker) {
            this.blocker = blocker;
        }

        @Override
        public void onAvailable(Network network) {
            ObjectX.safeRun(this.blocker, Blocker::block);
        }
    }
}
