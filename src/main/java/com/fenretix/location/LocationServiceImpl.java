/*
 * Runs location requests as an Android service. Updates are requested from LocationManager with
 * one PendingIntent per provider that targets this same service, so each fix arrives through
 * onStartCommand, is cached under a (WGS84, provider) key and is handed to the registered
 * callbacks. Each request also posts this Runnable as a watchdog at 1.5 times the interval. A fix
 * cancels it; otherwise it re-requests twice, then reports the last known location or
 * onLocationUnknown. Clients reach the service through LocationBinder.
 */
package com.fenretix.location;

import static com.fenretix.location.GpsType.WGS84;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.core.content.PermissionChecker;

import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.property.Delegates;
import com.fenretix.utils.property.Lazy;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint({"MissingPermission", "PrivateApi"})
public final class LocationServiceImpl
        extends Service
        implements LocationService, Runnable {

    public static final String TAG = "EHK-LOCATION-SERVICE";

    // Floor for the update interval, 2000 ms; with the 1.5 factor the watchdog fires no sooner
    // than 3000 ms after a request.
    private static final long MIN_DELAY = TimeUnit.SECONDS.toMillis(2);
    // Floor for the update distance in metres; a caller value of 0 becomes 10.
    private static final float MIN_UPDATE_DISTANCE_M = 10f;
    // Provider chosen for the current request; it starts empty, so the first
    // getLastKnownLocationMap call selects one.
    private final Delegates<String> mBestProviderSetter = new Delegates<>("");

    // Watchdog budget: public requests reset it to 3 and run decrements it, so timeouts 1 and 2
    // re-request and timeout 3 falls back (3→2, 2→1, 1→0).
    private final AtomicInteger mAtomicAllowReRequestLocation = new AtomicInteger(3);

    // Plain list: the same callbacks object can appear twice, and remove drops only its first
    // occurrence.
    private final List<LocationCallbacks> mLocationCallbacksList = new ArrayList<>();

    // The third constructor argument true makes this access-ordered, so reading an entry moves it
    // to the end of iteration order.
    private final Delegates<LinkedHashMap<LocationKey, Location>> mLocationProperty
            = new Delegates<>(new LinkedHashMap<>(16, 0.75f, true));

    // Request codes 1001, 1002, … keep each provider's PendingIntent distinct despite the
    // identical intent. FLAG_MUTABLE lets LocationManager add the location extra. The supplier
    // reads mLocationManager, so it must first run after onCreate.
    private final Lazy<Map<String, PendingIntent>> PI = new Lazy<>(() -> {
        Map<String, PendingIntent> map = new HashMap<>();
        List<String> providers = LocationServiceImpl.this.mLocationManager.getAllProviders();
        Intent intent = new Intent(LocationServiceImpl.this, LocationServiceImpl.class);
        int requestCode = 1000;
        for (String provider : providers) {
            requestCode++;
            map.put(provider, PendingIntent.getService(LocationServiceImpl.this,
                    requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE));
        }
        return map;
    });
    // Provider string last passed to requestBestProviderLocationUpdates; it stays null until the
    // first request and is what onLocationUnknown reports.
    private final Delegates<String> mRequestProviderSetter = new Delegates<>(null);

    // Bound to the looper of the thread that creates the service, which for a Service is the main
    // thread; it schedules the watchdog.
    private final Handler HANDLER = new Handler(Looper.myLooper());

    private LocationManager mLocationManager;

    private Date lastTime;

    /**
     * 根据定位权限成功自动选择最适合位置提供器
     *
     * @return 返回的位置提供器
     */
    private String getBestProvider() {
        // Stops updates of the previously chosen provider before choosing again; failures there
        // are only printed.
        String provider = mBestProviderSetter.get();
        if (!TextUtils.isEmpty(provider)) {
            try {
                mLocationManager.removeUpdates(PI.get().get(provider));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        provider = null;
        try {
            // The second argument true restricts the choice to enabled providers that match the
            // criteria.
            provider = mLocationManager.getBestProvider(getCriteria(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no match it falls back by permission: fine gives GPS, coarse gives network, and
        // neither leaves null.
        if (TextUtils.isEmpty(provider)) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
                provider = LocationManager.GPS_PROVIDER;
            else if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
                provider = LocationManager.NETWORK_PROVIDER;
        }
        // An empty result is stored as well, so the next caller sees an empty provider and selects
        // again.
        mBestProviderSetter.set(provider);
        return provider;
    }

    private Criteria getCriteria() {
        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置是否要求方向
        criteria.setBearingRequired(false);
        // 设置耗电要求
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(true);
        // 要求水平方向的精度
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
        // 要求垂直方向的精度
        criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);
        // 要求方位的精度
        criteria.setBearingAccuracy(Criteria.ACCURACY_HIGH);
        // 要求速度的精度
        criteria.setSpeedAccuracy(Criteria.ACCURACY_HIGH);
        return criteria;
    }

    /**
     * 使用指定的位置提供器请求位置更新, 未识别时自动选择最适合的位置提供器
     */
    private void requestBestProviderLocationUpdates(String provider, long minTime, float minDelta) {
        // Recorded before any check, so a later fallback report carries the caller's provider even
        // when this request stops early.
        mRequestProviderSetter.set(provider);
        if (PI.isDispose()) return;
        // Coarse permission is the minimum; without it every callback receives
        // onLocationNonGrantedPermission and nothing is requested.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, String.format(Locale.CHINA,
                    "定位权限至少需用户授权(%s), 此外若需精确定位用户授权(%s)",
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION));
            for (LocationCallbacks callbacks : ListX.reversed(mLocationCallbacksList)) {
                callbacks.onLocationNonGrantedPermission();
            }
            return;
        }
        String bestProvider;
        // Matching ignores case, so "GPS" and "gps" both map to the constant; fused is accepted
        // only on API 31 and above and otherwise falls through to automatic selection.
        if (LocationManager.GPS_PROVIDER.equalsIgnoreCase(provider)) {
            bestProvider = LocationManager.GPS_PROVIDER;
        } else if (LocationManager.PASSIVE_PROVIDER.equalsIgnoreCase(provider)) {
            bestProvider = LocationManager.PASSIVE_PROVIDER;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && LocationManager.FUSED_PROVIDER.equalsIgnoreCase(provider)) {
            bestProvider = LocationManager.FUSED_PROVIDER;
        } else if (LocationManager.NETWORK_PROVIDER.equalsIgnoreCase(provider)) {
            bestProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            bestProvider = null;
        }
        // A recognised provider is stored directly; anything else, including null, goes through
        // getBestProvider, which also stops the previously chosen provider's updates.
        if (!TextUtils.isEmpty(bestProvider)) mBestProviderSetter.set(bestProvider);
        else bestProvider = getBestProvider();
        if (TextUtils.isEmpty(bestProvider)) {
            // Each callback is told no provider is available, with the raw provider the caller
            // asked for.
            for (LocationCallbacks callbacks : ListX.reversed(mLocationCallbacksList)) {
                callbacks.onLocationNoAvailableProvider(provider);
            }
            return;
        }
        // A new request starts with a fresh cache, so fixes from an earlier request are not
        // returned as current.
        if (!mLocationProperty.get().isEmpty())
            mLocationProperty.set(new LinkedHashMap<>(16, 0.75f, true));
        lastTime = new Date();
        mLocationManager.requestLocationUpdates(bestProvider, minTime, minDelta,
                PI.get().get(bestProvider));
        // Restarts the watchdog; for example minTime 2000 gives a timeout of 3000 ms.
        HANDLER.removeCallbacks(this);
        HANDLER.postDelayed(this, (long) (minTime * 1.5F));
    }

    @Override
    public void addLocationCallbacks(LocationCallbacks callbacks) {
        mLocationCallbacksList.add(callbacks);
    }

    /**
     * 获取最后一次已知的位置信息
     *
     * @return 包括有位置类型和位置消息的Map
     */
    @Override
    public Map<LocationKey, Location> getLastKnownLocationMap() {
        // When fixes were received, the live cache is returned itself, the same map onStartCommand
        // writes to.
        Map<LocationKey, Location> map = mLocationProperty.get();
        if (!map.isEmpty())
            return map;
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
            return new HashMap<>();
        // The caller's requested provider takes priority; the chosen provider is used only when
        // none was requested.
        String requestProvider = mRequestProviderSetter.get();
        String provider = mBestProviderSetter.get();
        if (TextUtils.isEmpty(provider)) provider = getBestProvider();
        if (TextUtils.isEmpty(provider)) return new HashMap<>();
        Location location = mLocationManager.getLastKnownLocation(
                TextUtils.isEmpty(requestProvider) ? provider : requestProvider);
        // The last known fix is wrapped in a one-entry map keyed by WGS84 and the provider
        // queried, and it is not added to the cache.
        return location == null ? new HashMap<>() :
                MapX.toMap(new Pair[]{new Pair<>(new LocationKey(WGS84,
                        TextUtils.isEmpty(requestProvider) ? provider : requestProvider),
                        location)});
    }

    /**
     * 判断定位服务服务是可用
     *
     * @return 定位服务是否可用
     */
    @Override
    public boolean isServiceEnable() {
        return true;
    }

    // <editor-fold desc="override">
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder that wraps this instance.
        return new LocationBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Obtained here because both the PendingIntent map and every request depend on it.
        this.mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops all providers' updates and the watchdog, and drops every callback.
        removeUpdates();
        HANDLER.removeCallbacks(this);
        mLocationCallbacksList.clear();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a sticky restart with no pending delivery and carries no fix.
        if (intent == null) return START_STICKY;
        // Location-update PendingIntents put the fix under KEY_LOCATION_CHANGED; API 33 adds the
        // typed getter, and earlier versions need the cast.
        Location location = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED, Location.class)
                : (Location) intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
        if (location != null) {
            // A fix cancels the pending watchdog, and nothing posts it again until the next
            // request.
            HANDLER.removeCallbacks(this);
            String provider = location.getProvider();
            // Keyed by the fix's own provider, so each provider keeps only its most recent fix.
            LocationKey key = new LocationKey(WGS84, provider);
            mLocationProperty.get().put(key, location);
            for (LocationCallbacks callbacks : ListX.reversed(mLocationCallbacksList)) {
                if (callbacks != null) callbacks.onLocationChanged(WGS84, location);
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Called once every client has unbound; the default return of false means onRebind is not
        // used.
        removeUpdates();
        HANDLER.removeCallbacks(this);
        return super.onUnbind(intent);
    }
    // </editor-fold>

    @Override
    public void removeLocationCallbacks(LocationCallbacks callbacks) {
        mLocationCallbacksList.remove(callbacks);
    }

    /**
     * 取消定位监听
     */
    @Override
    public void removeUpdates() {
        if (PI.isDispose()) return;
        // Checked before PI.get because the map's supplier dereferences mLocationManager.
        if (mLocationManager == null) return;
        Map<String, PendingIntent> map = PI.get();
        if (map == null || map.isEmpty()) return;
        // Removes the PendingIntent of every provider, not only the active one.
        for (PendingIntent pi : map.values()) {
            mLocationManager.removeUpdates(pi);
        }
    }

    @Override
    public void requestLocationUpdates() {
        // Zero values are raised by the floors, so this becomes (null, 2000, 10).
        requestLocationUpdates(null, 0, 0);
    }

    @Override
    public void requestLocationUpdates(long minTime, float minDelta) {
        requestLocationUpdates(null, minTime, minDelta);
    }

    @Override
    public void requestLocationUpdates(String provider) {
        requestLocationUpdates(provider, 0, 0);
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
        // Each public request gets the full budget again; retries from run go straight to
        // requestBestProviderLocationUpdates and do not reset it.
        mAtomicAllowReRequestLocation.set(3);
        if (PI.isDispose()) return;
        // Example: minTime 500 and minDelta 50 become 2000 and 50.
        requestBestProviderLocationUpdates(provider, Math.max(minTime, MIN_DELAY),
                Math.max(minDelta, MIN_UPDATE_DISTANCE_M));
    }

    /**
     * 超时未收到位置更新时: 在剩余次数内重新请求位置更新, 否则回调最后一次已知的位置或位置未知
     */
    @Override
    public void run() {
        if (PI.isDispose()) return;
        if (mAtomicAllowReRequestLocation.decrementAndGet() > 0) {
            // Retries use the chosen provider and fixed floors instead of the caller's values, and
            // they overwrite the recorded requested provider with the chosen one.
            requestBestProviderLocationUpdates(mBestProviderSetter.get(), MIN_DELAY, MIN_UPDATE_DISTANCE_M);
            return;
        }
        // Reached on the third timeout with no fix since the last request.
        Map<LocationKey, Location> map = getLastKnownLocationMap();
        if (!map.isEmpty()) {
            for (Map.Entry<LocationKey, Location> entry : map.entrySet()) {
                for (LocationCallbacks callbacks : ListX.reversed(mLocationCallbacksList)) {
                    if (callbacks != null) {
                        // Each callback runs in its own try, so one that throws does not keep the
                        // others from being notified.
                        try {
                            callbacks.onLocationChanged(entry.getKey().getType(), entry.getValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            for (LocationCallbacks callbacks : ListX.reversed(mLocationCallbacksList)) {
                if (callbacks != null) {
                    try {
                        // Reports the recorded requested provider, which can be null for an
                        // automatic selection.
                        callbacks.onLocationUnknown(mRequestProviderSetter.get());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // Forwards every LocationService call to the service instance; LocationServiceConnection casts
    // this IBinder directly to LocationService.
    public static final class LocationBinder
            extends Binder
            implements LocationService {

        private final LocationService mService;

        public LocationBinder(LocationService service) {
            this.mService = service;
        }

        @Override
        public void addLocationCallbacks(LocationCallbacks callbacks) {
            mService.addLocationCallbacks(callbacks);
        }

        @Override
        public Map<LocationKey, Location> getLastKnownLocationMap() {
            return mService.getLastKnownLocationMap();
        }

        @Override
        public boolean isServiceEnable() {
            return mService.isServiceEnable();
        }

        @Override
        public void removeLocationCallbacks(LocationCallbacks callbacks) {
            mService.removeLocationCallbacks(callbacks);
        }

        @Override
        public void removeUpdates() {
            mService.removeUpdates();
        }

        @Override
        public void requestLocationUpdates() {
            mService.requestLocationUpdates();
        }

        @Override
        public void requestLocationUpdates(long minTime, float minDelta) {
            mService.requestLocationUpdates(minTime, minDelta);
        }

        @Override
        public void requestLocationUpdates(String provider) {
            mService.requestLocationUpdates(provider);
        }

        @Override
        public void requestLocationUpdates(String provider, long minTime, float minDelta) {
            mService.requestLocationUpdates(provider, minTime, minDelta);
        }

    }
}
