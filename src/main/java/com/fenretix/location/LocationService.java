/*
 * Contract for registering location listeners, reading cached fixes, and starting or stopping
 * updates; the service, its binder and the client connection all implement it.
 */
package com.fenretix.location;

import android.location.Location;

import java.util.Map;

public interface LocationService {

    void addLocationCallbacks(LocationCallbacks callbacks);

    Map<LocationKey, Location> getLastKnownLocationMap();

    boolean isServiceEnable();

    void removeLocationCallbacks(LocationCallbacks callbacks);

    void removeUpdates();

    void requestLocationUpdates();

    void requestLocationUpdates(long minTime, float minDistance);

    void requestLocationUpdates(String provider);

    void requestLocationUpdates(String provider, long minTime, float minDistance);

}
