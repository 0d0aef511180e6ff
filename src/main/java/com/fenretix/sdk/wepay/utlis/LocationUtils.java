/*
 * Checks location permission and reads a device location, preferring the most accurate cached fix
 * and otherwise requesting fresh updates. fetchLastKnownLocationByAsync returns at once through
 * the consumer when permission is missing or a cached fix exists. Otherwise it registers listeners
 * on the UI thread, polls one of them on asyncHandler's thread, and waits for the result on
 * callbackHandler's thread with a timeout; listeners are removed either by the polling task or by
 * the timeout path.
 */
package com.fenretix.sdk.wepay.utlis;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.fenretix.permissions.CheckPermissionCompat;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.function.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class LocationUtils {

    public static boolean checkLocationPermission(Context context) {
        String permission;
        // Above S_V2 the coarse permission is checked, from M through S_V2 the fine one; below M
        // runtime permissions do not exist, so true is returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            permission = Manifest.permission.ACCESS_COARSE_LOCATION;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission = Manifest.permission.ACCESS_FINE_LOCATION;
        } else {
            return true;
        }
        return CheckPermissionCompat.checkSelfPermission(context, permission);
    }

    public static void fetchLastKnownLocationByAsync(Context context, Handler asyncHandler, Handler callbackHandler, long outMs, final Consumer<Location> consumer) {
        // In these two early exits the consumer runs synchronously on the caller's thread, not on
        // callbackHandler.
        if (!checkLocationPermission(context)) {
            consumer.accept(null);
            return;
        }
        final Location lastKnownLocation = getLastKnownLocation(context);
        if (lastKnownLocation != null) {
            consumer.accept(lastKnownLocation);
            return;
        }
        AndroidX.runOnUiThread(() -> {
            // For example, an outMs of 0 or less becomes 50 ms, and reqLatency is 50 / 0.95
            // truncated to 52 ms; an outMs of 1000 gives 1052 ms.
            long timeoutMs = outMs <= 0 ? 50 : outMs;
            final LocationManager locationManager = getService(context);
            final long reqLatency = (long) (timeoutMs / .95);
            LocationCallback clientClient = null;
            final List<LocationCallback> registered = new ArrayList<>();
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                clientClient = new LocationCallback();
                // Each enabled provider gets its own listener with minTime reqLatency and
                // minDistance 0; every listener goes into registered so both cleanup paths can
                // remove all of them.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, reqLatency, 0, clientClient);
                registered.add(clientClient);
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                clientClient = new LocationCallback();
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, reqLatency, 0, clientClient);
                registered.add(clientClient);
            }
            if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                clientClient = new LocationCallback();
                locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, reqLatency, 0, clientClient);
                registered.add(clientClient);
            }
            // clientClient is null only when none of the three providers is enabled; the consumer
            // then gets null on callbackHandler.
            if (clientClient == null) {
                callbackHandler.post(() -> consumer.accept(null));
                return;
            }
            LocationCallback activeListener = clientClient;
            // Polls the last registered listener until a fix arrives or the latency window expires
            FutureTask<Location> futureTask = new FutureTask<>(() -> {
                // Runs on asyncHandler's thread and holds it until a fix arrives or reqLatency
                // passes, then unregisters all registered listeners.
                long startTime = System.currentTimeMillis();
                Location location;
                do {
                    location = activeListener.getLocation();
                } while (location == null && System.currentTimeMillis() - startTime < reqLatency);
                for (LocationCallback listener : registered) {
                    locationManager.removeUpdates(listener);
                }
                return location;
            });
            asyncHandler.post(futureTask);
            // The get below waits timeoutMs, which is shorter than the poll's reqLatency, so when
            // no fix arrives the wait times out first and the catch path cancels the task, removes
            // the listeners and delivers null; a fix found in time is delivered directly.
            long waitTime = timeoutMs;
            callbackHandler.post(() -> {
                try {
                    consumer.accept(futureTask.get(waitTime, TimeUnit.MILLISECONDS));
                } catch (Exception e) {
                    e.printStackTrace();
                    futureTask.cancel(true);
                    for (LocationCallback listener : registered) {
                        locationManager.removeUpdates(listener);
                    }
                    consumer.accept(null);
                }
            });
        });
    }

    /**
     * Scans the enabled providers and keeps the fix with the smallest accuracy radius; returns
     * null without permission or when no provider has a cached fix.
     */
    public static Location getLastKnownLocation(Context context) {
        LocationManager locationManager = getService(context);
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        if (!checkLocationPermission(context)) {
            return null;
        }
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // For example, accuracies of 30 m from network and 10 m from GPS keep the GPS fix; on
            // equal accuracy the earlier provider wins because the comparison is strict.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                double latitude = l.getLatitude();
                double longitude = l.getLongitude();
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    public static LocationManager getService(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Immutable, serializable latitude and longitude pair.
     */
    public final static class LocationRecord implements Serializable {
        private final double latitude, longitude;

        public LocationRecord(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * Listener that keeps only the latest non-null fix in a volatile field, so the polling thread
     * sees a value written by the LocationManager callback; its private constructor means only
     * this class creates it.
     */
    public final static class LocationCallback implements LocationListener {
        private volatile Location mLocation;

        private LocationCallback() {
        }

        public Location getLocation() {
            return mLocation;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }
            mLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }
}
