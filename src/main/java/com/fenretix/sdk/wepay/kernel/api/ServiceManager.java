/*
 * Registry mapping each service interface to its single implementation, with the map of three
 * entries built inside a Lazy supplier; the typed getters look services up by interface class.
 */
package com.fenretix.sdk.wepay.kernel.api;

import com.fenretix.utils.property.Lazy;

import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {
    public static final Lazy<Map<Class<?>, Object>> services = new Lazy<>(() -> {
        HashMap<Class<?>, Object> map = new HashMap<>();
        // BizApiService
        map.put(BizApiService.class, new BizApiServiceImpl());
        // StyleApiService
        map.put(StyleApiService.class, new StyleApiServiceImpl());
        // HideApiService
        map.put(HideApiService.class, new HideApiServiceImpl());
        return map;
    });

    @SuppressWarnings({"unchecked"})
    public static <T> T getService(Class<T> clazz) {
        // An unregistered class returns null; the cast is unchecked, so a mismatched key type
        // would fail at the caller rather than here.
        Object service = services.get().get(clazz);
        return service == null ? null : (T) service;
    }

    public static BizApiService getBizApi() {
        return getService(BizApiService.class);
    }

    public static HideApiService getHideApi() {
        return getService(HideApiService.class);
    }

    public static StyleApiService getStyleApi() {
        return getService(StyleApiService.class);
    }
}
