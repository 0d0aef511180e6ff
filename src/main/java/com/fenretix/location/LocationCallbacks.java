/*
 * Listener for location fixes and failures: a new fix with its coordinate type, missing
 * permission, no usable provider, or unknown location.
 */
package com.fenretix.location;

import android.location.Location;

public interface LocationCallbacks {

    void onLocationChanged(GpsType type, Location location);

    void onLocationNonGrantedPermission();

    void onLocationNoAvailableProvider(String provider);

    void onLocationUnknown(String provider);
}
