/*
 * Holds a longitude and latitude pair as strings that can be written to a Parcel or serialized. A
 * static helper picks the best last known location and returns it as a Gson JSON tree. toJson
 * reads from the location service connection held by WbxContext and returns null whenever no
 * usable WGS84 location exists, so callers must handle null.
 */
package com.fenretix.sdk.wepay.domain.entity;

import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.location.GpsType;
import com.fenretix.location.LocationKey;
import com.fenretix.location.LocationServiceConnection;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.utils.extentions.ListX;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocationEntity implements Serializable, Parcelable {
    private final String lng; //经度
    private final String lat; //纬度

    /**
     * Reads lng and then lat, the same order writeToParcel writes them. Changing one order without
     * the other swaps the coordinates.
     */
    public LocationEntity(Parcel in) {
        lng = in.readString();
        lat = in.readString();
    }

    /**
     * Parcelable requires this creator so the platform can rebuild instances from a Parcel. Gson
     * skips static fields by default, so it does not appear in the JSON.
     */
    public static final Creator<LocationEntity> CREATOR = new Creator<LocationEntity>() {
        @Override
        public LocationEntity createFromParcel(Parcel in) {
            return new LocationEntity(in);
        }

        @Override
        public LocationEntity[] newArray(int size) {
            return new LocationEntity[size];
        }
    };

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public LocationEntity(String lng, String lat) {
        this.lng = lng;
        this.lat = lat;
    }

    /**
     * Returns null when the service is disabled, when the map holds no last known location, or
     * when no stored entry is WGS84.
     */
    public static JsonElement toJson() {
        final LocationServiceConnection connection = WbxContext.getInstance().locationServiceConn.get();
        if (!connection.isServiceEnable()) {
            return null;
        }
        final Map<LocationKey, Location> locationMap = connection.getLastKnownLocationMap();
        if (locationMap.isEmpty()) {
            return null;
        }
        // Android 12 及以上优先取 fused 定位，其次 gps、network，最后任意 WGS84 定位
        Location location = null;
        // FUSED_PROVIDER exists only from API 31 (Build.VERSION_CODES.S). Below that level the
        // fused lookup is skipped and the search starts at GPS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Each lookup builds a fresh key, so it finds an entry only if LocationKey matches on
            // type and provider.
            location = locationMap.get(new LocationKey(GpsType.WGS84, LocationManager.FUSED_PROVIDER));
        }
        if (location == null) {
            location = locationMap.get(new LocationKey(GpsType.WGS84, LocationManager.GPS_PROVIDER));
        }
        if (location == null) {
            location = locationMap.get(new LocationKey(GpsType.WGS84, LocationManager.NETWORK_PROVIDER));
        }
        // As a last resort, the lambda returns the location only for WGS84 entries, and the first
        // result in the map's iteration order is used. Which provider wins here therefore depends
        // on that order.
        if (location == null) {
            final List<Location> others = ListX.mapNotNull(new ArrayList<>(locationMap.entrySet()), entry -> {
                if (GpsType.WGS84 == entry.getKey().getType()) {
                    return entry.getValue();
                }
                return null;
            });
            if (!others.isEmpty()) {
                location = others.get(0);
            }
        }
        if (location == null) {
            return null;
        }
        // String.valueOf keeps the double's text, so a longitude of 120.5 and a latitude of 30.25
        // produce {"lng":"120.5","lat":"30.25"}.
        final LocationEntity entity = new LocationEntity(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
        return new Gson().toJsonTree(entity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lng);
        dest.writeString(lat);
    }
}
