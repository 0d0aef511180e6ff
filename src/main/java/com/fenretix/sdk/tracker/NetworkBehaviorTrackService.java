/*
 * Records network-side tracking points and runs record maintenance by binding to this service and
 * handing the resulting connection to a callback. Every public static call binds anew through
 * useConnection, and its work runs only when the connection's onConnected callback fires, or never
 * when no application context exists. point captures the calling method first. It then builds a
 * category 2 PointInfo whose exception slot holds the extra info as JSON, but only if the
 * connection reports tracking enabled.
 */
package com.fenretix.sdk.tracker;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fenretix.sdk.tracker.kernel.BaseTrackService;
import com.fenretix.sdk.tracker.kernel.OnServiceConnectionListener;
import com.fenretix.sdk.tracker.kernel.TrackInstaller;
import com.fenretix.sdk.tracker.kernel.net.NetworkBehaviorTrackBinder;
import com.fenretix.sdk.tracker.kernel.net.NetworkBehaviorTrackServiceConnection;
import com.fenretix.utils.StackTraceUtils;
import com.fenretix.utils.function.Consumer;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class NetworkBehaviorTrackService extends BaseTrackService {

    public static final Gson gson = new Gson();

    /**
     * Binds with BIND_AUTO_CREATE, so the service is created when not running, and builds a new
     * connection object for every call. The consumer receives that connection only from
     * onConnected. When TrackInstaller has no application context the call returns at once and the
     * consumer never runs.
     */
    public static void useConnection(final Consumer<NetworkBehaviorTrackServiceConnection> consumer) {
        Context ctx = TrackInstaller.getApplicationContext();
        if (ctx == null)
            return;

        ctx.bindService(new Intent(ctx, NetworkBehaviorTrackService.class),
                new NetworkBehaviorTrackServiceConnection(
                        new OnServiceConnectionListener<NetworkBehaviorTrackServiceConnection>() {
                            @Override
                            public void onConnected(NetworkBehaviorTrackServiceConnection connection) {
                                consumer.accept(connection);
                            }

                            @Override
                            public void onDisconnected(NetworkBehaviorTrackServiceConnection connection) {

                            }
                        }
                ), Context.BIND_AUTO_CREATE);
    }

    /**
     * Each bind gets a new binder instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new NetworkBehaviorTrackBinder();
    }

    public static void clearRecord() {
        useConnection(NetworkBehaviorTrackServiceConnection::clearRecord);
    }

    public static void deleteWallet(String walletId, boolean isIncludeCurrentWalletId) {
        useConnection(connection -> connection.deleteRecord(walletId, isIncludeCurrentWalletId));
    }

    public static void point(String event, Map<String, ?> extraInfo) {
        // Read on the caller's thread before binding, because the consumer runs later from the
        // connection callback, where the caller's frames are no longer on the stack. The set lists
        // the canonical names of the tracking classes.
        String method = StackTraceUtils.getMethod(new HashSet<>(Arrays.asList(PointInfo.class.getCanonicalName(),
                NetworkBehaviorTrackService.class.getCanonicalName(),
                NetworkBehaviorTrackServiceConnection.class.getCanonicalName())), null);
        useConnection(connection -> {
            if (!connection.isEnableTracker())
                return;

            // Network points carry a null source and empty JSON objects for params and return
            // value. The extra info, or {} when null, goes into the exception slot, with upload
            // category 2.
            PointInfo pointInfo = new PointInfo(null, event, gson.toJson(new HashMap<>()),
                    gson.toJson(new HashMap<>()), gson.toJson(extraInfo == null ? new HashMap<>() : extraInfo), 2);

            pointInfo.setMethod(method);

            connection.point(pointInfo);
        });
    }

    public static void refreshConfigOfTracker() {
        useConnection(NetworkBehaviorTrackServiceConnection::refreshConfigOfTracker);
    }

    public static void start(Context ctx) {
        startServiceIfAbsent(ctx, NetworkBehaviorTrackService.class);
    }

}
