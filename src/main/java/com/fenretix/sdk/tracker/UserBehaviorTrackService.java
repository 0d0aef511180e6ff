/*
 * Records user-behaviour tracking points and runs record maintenance through a bound connection to
 * this service. Every static call binds anew via useConnection, and its work runs only from the
 * connection's onConnected callback, never when there is no application context. The point
 * overloads chain down to the five-argument form. That form captures the calling method first,
 * then sends a category 1 PointInfo with the params, return value and exception maps as JSON, but
 * only if tracking is enabled.
 */
package com.fenretix.sdk.tracker;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fenretix.sdk.tracker.kernel.BaseTrackService;
import com.fenretix.sdk.tracker.kernel.OnServiceConnectionListener;
import com.fenretix.sdk.tracker.kernel.TrackInstaller;
import com.fenretix.sdk.tracker.kernel.user.UserBehaviorTrackBinder;
import com.fenretix.sdk.tracker.kernel.user.UserBehaviorTrackServiceConnection;
import com.fenretix.utils.StackTraceUtils;
import com.fenretix.utils.function.Consumer;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class UserBehaviorTrackService extends BaseTrackService {

    public static final Gson gson = new Gson();

    /**
     * Each call binds with BIND_AUTO_CREATE using a new connection object. A null application
     * context ends the call without running the consumer.
     */
    public static void useConnection(final Consumer<UserBehaviorTrackServiceConnection> consumer) {
        Context ctx = TrackInstaller.getApplicationContext();
        if (ctx == null)
            return;

        ctx.bindService(new Intent(ctx, UserBehaviorTrackService.class),
                new UserBehaviorTrackServiceConnection(
                        new OnServiceConnectionListener<UserBehaviorTrackServiceConnection>() {
                            @Override
                            public void onConnected(UserBehaviorTrackServiceConnection connection) {
                                consumer.accept(connection);
                            }

                            @Override
                            public void onDisconnected(UserBehaviorTrackServiceConnection connection) {

                            }
                        }
                ), Context.BIND_AUTO_CREATE);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return new UserBehaviorTrackBinder();
    }

    public static void clearRecord() {
        useConnection(UserBehaviorTrackServiceConnection::clearRecord);
    }

    public static void deleteWallet(String walletId, boolean isIncludeCurrentWalletId) {
        useConnection(connection -> {
            connection.deleteRecord(walletId, isIncludeCurrentWalletId);
        });
    }

    /**
     * Each shorter overload passes null for the first missing argument and delegates one level
     * down. So point("e") ends as point(null, "e", null, null, null).
     */
    public static void point(String event) {
        point(null, event);
    }

    public static void point(String source, String event) {
        point(source, event, null);
    }

    public static void point(String source, String event, Map<String, ?> params) {
        point(source, event, params, null);
    }

    public static void point(String source, String event, Map<String, ?> params, Map<String, ?> returnValue) {
        point(source, event, params, returnValue, null);
    }

    public static void point(String source, String event, Map<String, ?> params, Map<String, ?> returnValue, Map<String, ?> exception) {
        // Read before binding, since by the time the callback runs the caller's frames are no
        // longer on the stack. The set names the classes that take part in tracking.
        String method = StackTraceUtils.getMethod(new HashSet<>(Arrays.asList(PointInfo.class.getCanonicalName(),
                UserBehaviorTrackService.class.getCanonicalName(),
                UserBehaviorTrackServiceConnection.class.getCanonicalName())), null);
        useConnection(connection -> {
            // When the connection reports tracking disabled, nothing is recorded, although the
            // bind has already taken place.
            if (!connection.isEnableTracker())
                return;

            // Null maps are stored as {}, so all three JSON fields always hold an object. User
            // points use category 1, where NetworkBehaviorTrackService uses 2.
            PointInfo pointInfo = new PointInfo(source, event, gson.toJson(params == null ? new HashMap<>() : params),
                    gson.toJson(returnValue == null ? new HashMap<>() : returnValue), gson.toJson(exception == null ? new HashMap<>() : exception), 1);

            pointInfo.setMethod(method);

            connection.point(pointInfo);
        });
    }

    public static void refreshConfigOfTracker() {
        useConnection(UserBehaviorTrackServiceConnection::refreshConfigOfTracker);
    }

    public static void start(Context ctx) {
        startServiceIfAbsent(ctx, UserBehaviorTrackService.class);
    }
}
