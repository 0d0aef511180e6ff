/*
 * Wraps a connection to the tracking service and forwards the Tracker calls to the
 * UserBehaviorTrackBinder it receives. Until onServiceConnected stores a binder, and again after
 * onServiceDisconnected clears it, every forwarding method does nothing and isEnableTracker
 * returns false. The listener is told about each connect and disconnect, and gets this object so
 * callers can reach it.
 */
package com.fenretix.sdk.tracker.kernel.user;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenretix.sdk.tracker.PointInfo;
import com.fenretix.sdk.tracker.kernel.OnServiceConnectionListener;
import com.fenretix.sdk.tracker.kernel.Tracker;

public class UserBehaviorTrackServiceConnection implements ServiceConnection, Tracker {
    /**
     * Stays null unless the service hands back a UserBehaviorTrackBinder, so every method must
     * check it first.
     */
    public UserBehaviorTrackBinder binder;
    public final OnServiceConnectionListener<UserBehaviorTrackServiceConnection> listener;

    public UserBehaviorTrackServiceConnection(OnServiceConnectionListener<UserBehaviorTrackServiceConnection> listener) {
        this.listener = listener;
    }

    public void clearRecord() {
        if (null == binder) {
            return;
        }
        binder.clearRecord();
    }

    public void deleteRecord(String path, boolean isBackup) {
        if (null != binder) {
            binder.deleteRecord(path, isBackup);
        }
    }

    public boolean isEnableTracker() {
        return null != binder && binder.isEnableTracker();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Any other IBinder type is ignored: binder stays null and the listener is not called, so
        // all calls remain no-ops.
        if (service instanceof UserBehaviorTrackBinder) {
            this.binder = ((UserBehaviorTrackBinder) service);
            this.listener.onConnected(this);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.binder = null;
        this.listener.onDisconnected(this);
    }

    public void point(PointInfo pointInfo) {
        if (null == binder) {
            return;
        }
        // Point needs both a binder and the uploader singleton's own gate, which checks its config
        // in this process, while isEnableTracker above asks the binder instead.
        if (UserBehaviorTrackUploader.INSTANCE.isEnableTracker()) {
            binder.point(pointInfo);
        }
    }

    public void refreshConfigOfTracker() {
        /** 更新配置 */
        if (null != binder) {
            binder.refreshConfigOfTracker();
        }
    }
}
