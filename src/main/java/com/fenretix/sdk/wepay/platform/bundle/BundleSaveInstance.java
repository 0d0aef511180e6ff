package com.fenretix.sdk.wepay.platform.bundle;

import android.os.Bundle;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.function.Supplier;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

/**
 * Fills the host's @SaveInstance fields: on create from the saved state, or else from the pool's
 * supplier of the same key (e.g. an intent extra); saves them with the instance state and restores
 * them from it.
 */
public class BundleSaveInstance {

    private Object host;

    public BundleSaveInstance(Object host) {
        this.host = host;
    }

    public void onCreate(Bundle savedInstanceState, Map<String, Supplier<?>> pool) {
        Map<String, Supplier<?>> suppliers = pool != null ? pool : Collections.emptyMap();
        forEachField((field, key) -> {
            if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
                set(field, savedInstanceState.get(key));
            } else if (suppliers.get(key) != null) {
                set(field, suppliers.get(key).get());
            }
        });
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) return;
        forEachField((field, key) -> {
            Object value = field.get(host);
            if (value instanceof Parcelable) {
                outState.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                outState.putSerializable(key, (Serializable) value);
            }
        });
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        forEachField((field, key) -> {
            if (savedInstanceState.containsKey(key)) set(field, savedInstanceState.get(key));
        });
    }

    public void dispose() {
        host = null;
    }

    private void set(Field field, Object value) throws IllegalAccessException {
        // a primitive field keeps its value when there is none
        if (value == null && field.getType().isPrimitive()) return;
        field.set(host, value);
    }

    private interface FieldAction {
        void run(Field field, String key) throws Exception;
    }

    private void forEachField(FieldAction action) {
        if (host == null) return;
        for (Class<?> c = host.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                SaveInstance saveInstance = field.getAnnotation(SaveInstance.class);
                if (saveInstance == null) continue;
                try {
                    field.setAccessible(true);
                    action.run(field, saveInstance.value());
                } catch (Exception e) {
                    PLogUtil.w("SaveInstance " + saveInstance.value(), e);
                }
            }
        }
    }
}
