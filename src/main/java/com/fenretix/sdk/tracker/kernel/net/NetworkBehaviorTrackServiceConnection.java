/*
 * Connects to the network behavior tracking service and implements Tracker by forwarding each call
 * to the service's binder once connected. While no binder is held, calls are dropped and
 * isEnableTracker returns false. The listener is told of each connect and disconnect.
 */
package com.fenretix.sdk.tracker.kernel.net;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenretix.sdk.tracker.PointInfo;
import com.fenretix.sdk.tracker.kernel.OnServiceConnectionListener;
import com.fenretix.sdk.tracker.kernel.Tracker;

public class NetworkBehaviorTrackServiceConnection
        implements ServiceConnection, Tracker {
    /**
     * Set only when the bound service returns a NetworkBehaviorTrackBinder; cleared on disconnect.
     */
    public NetworkBehaviorTrackBinder binder;
    public final OnServiceConnectionListener<NetworkBehaviorTrackServiceConnection> listener;

    public NetworkBehaviorTrackServiceConnection(
            OnServiceConnectionListener<NetworkBehaviorTrackServiceConnection> listener) {
        this.listener = listener;
    }

    @Override
    public void clearRecord() {
        if (null == binder) {
            return;
        }
        binder.clearRecord();
    }

    @Override
    public void deleteRecord(String keyWalletId, boolean included) {
        if (null != binder) {
            binder.deleteRecord(keyWalletId, included);
        }
    }

    @Override
    public boolean isEnableTracker() {
        return null != binder && binder.isEnableTracker();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Any other binder type is ignored, and the listener is not told of a connection.
        if (iBinder instanceof NetworkBehaviorTrackBinder) {
            binder = (NetworkBehaviorTrackBinder) iBinder;
            listener.onConnected(this);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        binder = null;
        listener.onDisconnected(this);
    }

    /**
     * 埋点上传处理
     *
     * @param info 要上传的内容
     */
    @Override
    public void point(PointInfo info) {
        // Needs both a connection and the uploader's own enable check, so points are dropped while
        // uploading is disabled.
        if (null == binder || !NetworkBehaviorTrackUploader.INSTANCE.isEnableTracker()) {
            return;
        }

        binder.point(info);
    }

    @Override
    public void refreshConfigOfTracker() {
        // Dropped when not connected.
        if (null != binder) {
            binder.refreshConfigOfTracker();
        }
    }
}
