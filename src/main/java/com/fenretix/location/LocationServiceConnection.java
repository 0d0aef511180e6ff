/*
 * Binds a context to LocationServiceImpl and, once connected, forwards every LocationService call
 * to the binder it received. Until then, and after a disconnect or unbind, those calls do nothing,
 * getLastKnownLocationMap returns an empty map and isServiceEnable returns false. Callbacks given
 * to the constructor are registered again on each connection. One shared activity-lifecycle
 * listener unbinds a bound activity when it pauses while finishing.
 */
package com.fenretix.location;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.IBinder;
import android.util.Log;

import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.staruct.ActivityLifecycleCallbacksAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LocationServiceConnection implements ServiceConnection, LocationService {

    /**
     * Callbacks passed to the constructor; they are registered with the service on every connect
     * and removed by unbind(Context).
     */
    private LocationCallbacks mLocationCallbacks;

    /**
     * Classes of the contexts passed to bind; the lifecycle listener only unbinds activities whose
     * class is here, so two instances of one activity class share a single entry.
     */
    private final Set<Class<?>> mBindSet = new HashSet<>();

    /**
     * Connection used for each context, so unbind can pass to unbindService the same
     * ServiceConnection that bindService received.
     */
    private final Map<Context, ServiceConnection> mConnections = new HashMap<>();

    /**
     * Binder cast to LocationService; it is null before connecting and after a disconnect or
     * unbind, and each forwarding method checks it first.
     */
    private LocationService mLocationService;

    private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new ActivityLifecycleCallbacksAdapter() {
        @Override
        public void onActivityPaused(Activity activity) {
            // A pause that is not a finish, such as another activity opening on top, keeps the
            // binding.
            if (!activity.isFinishing() || mBindSet.isEmpty()) return;
            // remove returns false for a class that was never bound or was already handled, so
            // each bound class is unbound at most once per bind.
            if (!mBindSet.remove(activity.getClass())) return;
            unbind(activity);
        }
    };

    public LocationServiceConnection() {
    }

    public LocationServiceConnection(LocationCallbacks callbacks) {
        this.mLocationCallbacks = callbacks;
    }

    @Override
    public void addLocationCallbacks(LocationCallbacks callbacks) {
        // Before a connection exists this does nothing, so only the constructor callbacks are
        // added automatically once the service connects.
        if (mLocationService != null) mLocationService.addLocationCallbacks(callbacks);
    }

    public void bind(Context context) {
        bind(context, null);
    }

    public void bind(Context context, Blocker successful) {
        if (context == null) return;
        // The Application is needed to register the lifecycle listener, which only starts once the
        // service has connected.
        Application app = (Application) context.getApplicationContext();
        mBindSet.add(context.getClass());
        ServiceConnection connection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // Unregistering first keeps the shared listener from being registered
                        // twice when several contexts connect.
                        app.unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
                        app.registerActivityLifecycleCallbacks(mLifecycleCallbacks);
                        LocationServiceConnection.this.onServiceConnected(name, service);
                        // Runs after the binder is stored, so the block can call the forwarding
                        // methods right away.
                        if (successful != null) successful.block();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        app.unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
                        LocationServiceConnection.this.onServiceDisconnected(name);
                    }
                };
        // Binding the same context again overwrites its stored connection.
        mConnections.put(context, connection);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        context.bindService(new Intent(context, LocationServiceImpl.class), connection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * 获取最后一次已知的位置信息
     *
     * @return 包含有地位类型和位置消息的Map
     */
    @Override
    public Map<LocationKey, Location> getLastKnownLocationMap() {
        // Returns an empty map rather than null when not connected, so callers can iterate without
        // a check.
        return mLocationService != null
                ? mLocationService.getLastKnownLocationMap()
                : new HashMap<>();
    }

    /**
     * 判断定位服务服务是可用
     *
     * @return 定位服务是否可用
     */
    @Override
    public boolean isServiceEnable() {
        // Reports the connection state here, while the service's own isServiceEnable always
        // returns true.
        return mLocationService != null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // LocationServiceImpl.onBind returns a LocationBinder, which implements LocationService,
        // so the binder can be cast directly.
        this.mLocationService = (LocationService) service;
        if (mLocationService != null && mLocationCallbacks != null) {
            // Removing before adding keeps a reconnect from putting the same callbacks into the
            // service's list twice.
            mLocationService.removeLocationCallbacks(mLocationCallbacks);
            mLocationService.addLocationCallbacks(mLocationCallbacks);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.mLocationService = null;
    }

    @Override
    public void removeLocationCallbacks(LocationCallbacks callbacks) {
        if (mLocationService != null) mLocationService.removeLocationCallbacks(callbacks);
    }

    @Override
    public void removeUpdates() {
        if (mLocationService != null) mLocationService.removeUpdates();
    }

    @Override
    public void requestLocationUpdates() {
        if (mLocationService != null) mLocationService.requestLocationUpdates();
    }

    @Override
    public void requestLocationUpdates(long minTime, float minDistance) {
        if (mLocationService != null)
            mLocationService.requestLocationUpdates(minTime, minDistance);
    }

    @Override
    public void requestLocationUpdates(String provider) {
        if (mLocationService != null) mLocationService.requestLocationUpdates(provider);
    }

    /**
     * 注册位置信息监听
     *
     * @param provider 位置类型, 当传入空时默认使用权限接近的最精确的位置提供
     * @param minTime  提示更新的间隔时长
     * @param minDelta 提示更新的间距
     */
    @Override
    public void requestLocationUpdates(String provider, long minTime, float minDelta) {
        if (mLocationService != null)
            mLocationService.requestLocationUpdates(provider, minTime, minDelta);
    }

    public void unbind(Context context) {
        // Removes the constructor callbacks from the service before unbinding.
        unbind(context, mLocationCallbacks);
    }

    public void unbind(Context context, LocationCallbacks callbacks) {
        if (context == null) return;
        ((Application) context.getApplicationContext())
                .unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
        if (callbacks != null && mLocationService != null)
            mLocationService.removeLocationCallbacks(callbacks);
        try {
            // For a context that was never bound, or was already unbound, unbindService fails; the
            // exception is only logged as a warning.
            context.unbindService(mConnections.remove(context));
        } catch (Exception e) {
            Log.w(LocationServiceImpl.TAG, "Service not registered.");
        } finally {
            // Cleared even when unbinding fails, so later forwarding calls do nothing.
            this.mLocationService = null;
        }
    }
}
