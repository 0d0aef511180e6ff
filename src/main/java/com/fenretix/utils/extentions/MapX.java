/*
 * Builds maps from parallel key and value arrays, Pair varargs or lists, "key:value" strings,
 * triples run through a selector, and lists keyed by a selector. It also copies a map with its
 * keys or values replaced, or with entries filtered out. Every builder sizes its HashMap or
 * LinkedHashMap with getInitialCapacity and LOAD_FACTOR, so the expected entries fit without a
 * resize. Several builders return the immutable Collections.emptyMap() for empty input and a new
 * mutable map otherwise. extract reads a value with class-token defaults, and append adds pairs
 * into an existing map.
 */
package com.fenretix.utils.extentions;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.utils.function.Function;
import com.fenretix.utils.function.Function2;
import com.fenretix.utils.staruct.Triple;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapX {

    /**
     * Pairs keys[i] with values[i]. Arrays of different length throw before any map is built, and
     * a repeated key keeps the value of its last occurrence.
     */
    public static <K, V> Map<K, V> toMap(K[] keys, V[] values) {
        if (keys.length != values.length) {
            throw new ArrayIndexOutOfBoundsException("Cannot be converted to Map");
        }
        Map<K, V> map = new HashMap<>(getInitialCapacity(keys.length), LOAD_FACTOR);
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }
        return map;
    }

    /**
     * With linked true, the map keeps insertion order because access order is off; otherwise
     * iteration order is unspecified. Pairs whose key is null or an empty CharSequence are
     * skipped, so Pair("", 1) and Pair(null, 2) are dropped while Pair(0, 3) is kept.
     */
    @SafeVarargs
    public static <K, V> Map<K, V> toMap(boolean linked, Pair<K, V>... pairs) {
        if (pairs != null && pairs.length > 0) {
            Map<K, V> map;
            int capacity = getInitialCapacity(pairs.length);
            if (linked) {
                map = new LinkedHashMap<>(capacity, LOAD_FACTOR, false);
            } else {
                map = new HashMap<>(capacity, LOAD_FACTOR);
            }
            for (Pair<K, V> pair : pairs) {
                if (pair.first != null && (!(pair.first instanceof CharSequence) || !TextUtils.isEmpty((CharSequence) pair.first))) {
                    map.put(pair.first, pair.second);
                }
            }
            return map;
        }
        return Collections.emptyMap();
    }

    /**
     * Shorthand for an unordered HashMap built from the pairs.
     */
    @SafeVarargs
    public static <K, V> Map<K, V> toMap(Pair<K, V>... pairs) {
        return toMap(false, pairs);
    }

    /**
     * Splits each entry on ':' and maps the first piece to the second, so "a:b:c" stores a to b.
     * "a:" is skipped because split drops the trailing empty piece and leaves one piece. ":b" is
     * skipped because its key is empty.
     */
    public static Map<String, ?> toMap(String... pairs) {
        if (pairs != null && pairs.length > 0) {
            Map<String, Object> map = new HashMap<>(getInitialCapacity(pairs.length), LOAD_FACTOR);
            for (String pair : pairs) {
                String[] keyVal = pair.split(":");
                if (keyVal.length > 1 && !TextUtils.isEmpty(keyVal[0])) {
                    map.put(keyVal[0], keyVal[1]);
                }
            }
            return map;
        }

        return Collections.emptyMap();
    }

    public static <K, V> Map<K, V> toMap(List<Pair<K, V>> pairs) {
        return toMap(false, pairs);
    }

    /**
     * Applies the same key filter as the varargs overload. A null or empty list returns the
     * immutable empty map.
     */
    public static <K, V> Map<K, V> toMap(boolean linked, List<Pair<K, V>> pairs) {
        if (pairs != null && pairs.size() > 0) {
            Map<K, V> map;
            int capacity = getInitialCapacity(pairs.size());
            if (linked) {
                map = new LinkedHashMap<>(capacity, LOAD_FACTOR, false);
            } else {
                map = new HashMap<>(capacity, LOAD_FACTOR);
            }

            for (Pair<K, V> pair : pairs) {
                if (pair.first != null && (!(pair.first instanceof CharSequence) || !TextUtils.isEmpty((CharSequence) pair.first))) {
                    map.put(pair.first, pair.second);
                }
            }
            return map;
        }
        return Collections.emptyMap();
    }

    /**
     * A later element overwrites an earlier one with the same key. A null key from the selector is
     * stored like any other, since HashMap permits one null key.
     */
    public static <T, K> Map<K, T> associateBy(List<T> list, Function<T, K> keySelector) {
        if (list == null || list.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<K, T> tMap = new HashMap<K, T>(getInitialCapacity(list.size()), LOAD_FACTOR);
        for (T t : list) {
            tMap.put(keySelector.apply(t), t);
        }
        return tMap;
    }

    /**
     * Maps like associateBy but has no null or empty guard, so an empty list yields an empty
     * mutable HashMap.
     */
    public static <T, K> Map<K, T> toFlatMapKey(List<T> list, Function<T, K> keySelector) {
        Map<K, T> tMap = new HashMap<K, T>(getInitialCapacity(list.size()), LOAD_FACTOR);
        for (T t : list) {
            tMap.put(keySelector.apply(t), t);
        }
        return tMap;
    }

    /**
     * Maps each element to the selector's result. Equal elements collapse into one entry that
     * holds the last computed value.
     */
    public static <T, K> Map<T, K> toFlatMapValue(List<T> list, Function<T, K> keySelector) {
        Map<T, K> tMap = new HashMap<T, K>(getInitialCapacity(list.size()), LOAD_FACTOR);
        for (T t : list) {
            tMap.put(t, keySelector.apply(t));
        }
        return tMap;
    }

    public static <K, V, R, T, U> Map<K, V> toMap
            (Collection<Triple<R, T, U>> collection,
             Function2<R, T, U, Pair<K, V>> selector) {
        // A null selector or an empty collection returns the immutable empty map.
        if (collection == null || collection.size() <= 0 || selector == null) {
            return Collections.emptyMap();
        }
        int capacity = getInitialCapacity(collection.size());
        Map<K, V> map = new HashMap<>(capacity, LOAD_FACTOR);
        for (Triple<R, T, U> triple : collection) {
            R r = triple.getFirst();
            T t = triple.getSecond();
            U u = triple.getThird();
            // Unpacks each triple into the selector's three arguments, then applies the same null
            // and empty-key filter as the Pair overloads to the returned pair.
            Pair<K, V> pair = selector.apply(r, t, u);
            if (pair.first != null && (!(pair.first instanceof CharSequence) || !TextUtils.isEmpty((CharSequence) pair.first))) {
                map.put(pair.first, pair.second);
            }
        }
        return map;
    }

    /**
     * Keeps each value and replaces its key. When keyReplacer sends two keys to the same result,
     * only one entry survives, and which one depends on the source's iteration order.
     */
    public static <T, R, V> Map<R, V> toMapKey(Map<T, V> source, Function<T, R> keyReplacer) {
        Map<R, V> map = new HashMap<R, V>(getInitialCapacity(source.size()), LOAD_FACTOR);
        for (Map.Entry<T, V> entry : source.entrySet()) {
            T t = entry.getKey();
            V v = entry.getValue();
            R nT = keyReplacer.apply(t);
            map.put(nT, v);
        }
        return map;
    }

    /**
     * Keeps every key and replaces each value, so the result has exactly as many entries as the
     * source.
     */
    public static <T, R, V> Map<T, R> toMapValue(Map<T, V> source, Function<V, R> valueReplacer) {
        Map<T, R> map = new HashMap<T, R>(getInitialCapacity(source.size()), LOAD_FACTOR);
        for (Map.Entry<T, V> entry : source.entrySet()) {
            T t = entry.getKey();
            V v = entry.getValue();
            R nV = valueReplacer.apply(v);
            map.put(t, nV);
        }
        return map;
    }

    /**
     * Copies into a new HashMap only the entries whose key passes the filter; the source map is
     * left as it was.
     */
    public static <T, V> Map<T, V> filterKey(Map<T, V> source, Function<T, Boolean> keyFilter) {
        Map<T, V> map = new HashMap<>(getInitialCapacity(source.size()), LOAD_FACTOR);
        for (Map.Entry<T, V> entry : source.entrySet()) {
            T t = entry.getKey();
            if (keyFilter.apply(t)) {
                V v = entry.getValue();
                map.put(t, v);
            }
        }
        return map;
    }

    public static <T, V> Map<T, V> filterValue(Map<T, V> source, Function<V, Boolean> valueFilter) {
        Map<T, V> map = new HashMap<>(getInitialCapacity(source.size()), LOAD_FACTOR);
        for (Map.Entry<T, V> entry : source.entrySet()) {
            V v = entry.getValue();
            if (valueFilter.apply(v)) {
                T t = entry.getKey();
                map.put(t, v);
            }
        }
        return map;
    }

    /**
     * defaultVal may be an ordinary fallback or a class token. For an Integer, Double, Float or
     * Long token, boxed or primitive, an absent key returns the token, which is then turned into
     * zero of that type, as is a key mapped to null. For example, extract(map, "n", int.class) on
     * a map without "n" returns 0.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> V extract(Map<K, Object> map, K key, Object defaultVal) {
        Object val;
        // Map.getOrDefault exists only from API 24. The older branch checks containsKey, so a key
        // mapped to null still yields null rather than the default, which matches getOrDefault.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val = map.getOrDefault(key, defaultVal);
        } else {
            val = map.containsKey(key) ? map.get(key) : defaultVal;
        }

        if (defaultVal == String.class) {
            return val != null ? (V) val : (V) defaultVal;
        }

        if (defaultVal == Integer.class || defaultVal == int.class) {
            return val == null || val == defaultVal ? (V) Integer.valueOf(0) : (V) val;
        }

        if (defaultVal == Double.class || defaultVal == double.class) {
            return val == null || val == defaultVal ? (V) Double.valueOf(0) : (V) val;
        }

        if (defaultVal == Float.class || defaultVal == float.class) {
            return val == null || val == defaultVal ? (V) Float.valueOf(0) : (V) val;
        }

        if (defaultVal == Long.class || defaultVal == long.class) {
            return val == null || val == defaultVal ? (V) Long.valueOf(0) : (V) val;
        }
        return (V) val;
    }

    @SafeVarargs
    public static Map<String, Object> append(Map<String, Object> baseMap, Pair<String, ?>... pairs) {
        Map<String, Object> map = baseMap;
        if (pairs != null && pairs.length > 0) {
            if (map == null) {
                map = new HashMap<>(getInitialCapacity(pairs.length), LOAD_FACTOR);
            }
            for (Pair<String, ?> pair : pairs) {
                if (!TextUtils.isEmpty(pair.first)) {
                    map.put(pair.first, pair.second);
                }
            }
        } else if (map == null) {
            map = Collections.emptyMap();
        }
        return map;
    }

    /**
     * Divides by the load factor and adds one, so the resize threshold is above size. For example,
     * 3 entries give (int)(3 / 0.75 + 1) = 5, and 0 entries give 1.
     */
    public static int getInitialCapacity(int size) {
        return (int) ((float) size / LOAD_FACTOR + 1.0F);
    }

    /**
     * Shared by every map built here; 0.75 is also HashMap's default load factor.
     */
    public static final float LOAD_FACTOR = 0.75F;
}
