/*
 * Static list helpers in a functional style: mapping, filtering, searching, slicing, reversing,
 * keying lists into maps and boxing primitive arrays. Most methods first copy their input into a
 * new ArrayList and walk that copy, so a callback that changes the source cannot disturb the loop.
 * Most of them also treat a null input like an empty one. The methods share no state and can be
 * called in any order.
 */
package com.fenretix.utils.extentions;

import android.util.Pair;

import com.fenretix.utils.function.Function;
import com.fenretix.utils.function.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListX {
    /**
     * Passes each element's zero-based position along with the element, so for [a, b] the callback
     * sees (0, a) and then (1, b). The result keeps source order and has one entry per element,
     * nulls included.
     */
    public static <T, R> List<R> map(List<T> list, Function1<Integer, T, R> action) {
        list = list == null ? new ArrayList<>() : new ArrayList<>(list);
        List<R> result = new ArrayList<R>(list.size());
        for (int i = 0; i < list.size(); i++) {
            result.add(action.apply(i, list.get(i)));
        }
        return result;
    }

    /**
     * Accepts any Collection and walks its copy in that collection's iteration order. Unlike
     * mapNotNull, null results from action are kept.
     */
    public static <T, R> List<R> map(Collection<T> list, Function<T, R> action) {
        list = list == null ? new ArrayList<>() : new ArrayList<>(list);
        List<R> result = new ArrayList<R>(list.size());
        for (T t : list) {
            result.add(action.apply(t));
        }
        return result;
    }

    /**
     * Drops only null results of action, so [1, 2, 3] with x -> x == 2 ? null : x * 10 gives [10,
     * 30].
     */
    public static <T, R> List<R> mapNotNull(List<T> list, Function<T, R> action) {
        list = list == null ? new ArrayList<>() : new ArrayList<>(list);
        List<R> result = new ArrayList<R>(list.size());
        for (T t : list) {
            R r = action.apply(t);
            if (r != null) {
                result.add(r);
            }
        }
        return result;
    }

    /**
     * Appends every element of each returned collection in order. The initial capacity is only a
     * sizing hint, and the result grows past it as needed.
     */
    public static <T, R> List<R> flatMap(List<T> list, Function<T, Collection<R>> action) {
        list = list == null ? new ArrayList<>() : new ArrayList<>(list);
        List<R> result = new ArrayList<R>(list.size());
        for (T t : list) {
            result.addAll(action.apply(t));
        }
        return result;
    }

    /**
     * Returns the first element whose predicate is true, or null when nothing matches or the
     * collection is null.
     */
    public static <T> T find(Collection<T> collection, Function<T, Boolean> action) {
        return find(collection, action, null);
    }

    /**
     * dValue is returned only after the whole copy has been scanned without a match.
     */
    public static <T> T find(Collection<T> collection, Function<T, Boolean> action, T dValue) {
        List<T> list = collection == null ? new ArrayList<>() : new ArrayList<>(collection);
        for (T item : list) {
            if (action.apply(item)) {
                return item;
            }
        }
        return dValue;
    }

    /**
     * The index counts positions in the copy's iteration order, so for [a, b, c] a match on c
     * yields Pair(2, c). dValue is returned unchanged when nothing matches.
     */
    public static <T> Pair<Integer, T> findIndexed(Collection<T> collection, Function<T, Boolean> action, Pair<Integer, T> dValue) {
        List<T> list = collection == null ? new ArrayList<>() : new ArrayList<>(collection);
        int index = 0;
        for (T item : list) {
            if (action.apply(item)) {
                return new Pair<>(index, item);
            }
            index++;
        }
        return dValue;
    }

    /**
     * Returns null both for a null or empty list and when the last element is itself null.
     */
    public static <T> T last(List<T> list) {
        list = list == null ? new ArrayList<>() : new ArrayList<>(list);
        return list.size() > 0 ? list.get(list.size() - 1) : null;
    }

    public static <T> T first(List<T> list) {
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * A null predicate means no filtering, so the first element is returned, as the one-argument
     * overload does.
     */
    public static <T> T first(List<T> list, Function<T, Boolean> action) {
        list = list == null ? new ArrayList<>() : new ArrayList<>(list);

        if (list.isEmpty()) {
            return null;
        } else if (action != null) {
            for (T item : list) {
                if (action.apply(item)) {
                    return item;
                }
            }
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * Returns false for a null or empty collection, and stops at the first element that satisfies
     * the predicate.
     */
    public static <T> boolean any(Collection<T> list, Function<T, Boolean> action) {
        if (list != null && !list.isEmpty()) {
            for (T item : new ArrayList<>(list)) {
                if (action.apply(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The inverse of any: returns true for a null or empty list, and false as soon as one element
     * matches.
     */
    public static <T> boolean none(List<T> list, Function<T, Boolean> action) {
        if (list != null && !list.isEmpty()) {
            for (T item : new ArrayList<>(list)) {
                if (action.apply(item)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static <T> List<T> filterNotNull(List<T> list) {
        // Null or empty input returns the shared immutable Collections.emptyList(), so adding to
        // that result throws UnsupportedOperationException. Non-empty input gets a new ArrayList.
        if (list == null || list.isEmpty()) {
            return Collections.emptyList();
        }
        list = new ArrayList<>(list);
        List<T> result = new ArrayList<T>();
        for (T t : list) {
            if (t != null) {
                result.add(t);
            }
        }
        return result;
    }

    public static <T> List<T> filter(Collection<T> list, Function<T, Boolean> action) {
        // Same empty-input rule as filterNotNull. Otherwise it keeps, in iteration order, the
        // elements for which action returns true.
        if (list == null || list.isEmpty()) {
            return Collections.emptyList();
        }
        list = new ArrayList<>(list);
        List<T> result = new ArrayList<T>();
        for (T t : list) {
            if (action.apply(t)) {
                result.add(t);
            }
        }
        return result;
    }

    public static <T> List<T> subList(List<T> list, int startIndex, int endIndex) {
        // When startIndex lies beyond the size, the input list itself is returned, not a copy. A
        // startIndex equal to the size falls through and yields an empty list.
        if (list == null || list.size() < startIndex) {
            return list;
        }
        list = new ArrayList<>(list);
        // Only the end index is clamped to the size: for a five-element list, subList(list, 1, 10)
        // copies indices 1 to 4.
        endIndex = Math.min(list.size(), endIndex);
        List<T> result = new ArrayList<T>(endIndex);
        for (int i = startIndex; i < endIndex; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    public static <T> List<T> reversed(List<T> list) {
        if (list == null || list.isEmpty()) {
            return Collections.emptyList();
        }
        list = new ArrayList<>(list);
        List<T> result = new ArrayList<T>(list.size());
        // Walks the copy from its last index down to 0, so [a, b, c] becomes [c, b, a].
        for (int i = list.size() - 1; i >= 0; i--) {
            result.add(list.get(i));
        }
        return result;
    }

    /**
     * Joins each element's toString() with no separator, so [1, 2, 3] gives "123". A null list
     * gives an empty string.
     */
    public static <T> CharSequence toCharSequence(List<T> list) {
        if (list == null) return "";
        list = new ArrayList<>(list);
        StringBuilder sb = new StringBuilder();
        for (T t : list) {
            sb.append(t.toString());
        }
        return sb.toString();
    }

    /**
     * Keys each element by keyExtrator's result in a LinkedHashMap and skips null keys. A null
     * extractor or an empty list yields an empty mutable map. When two elements share a key, the
     * later one replaces the value, but the key keeps its first position in iteration order.
     */
    public static <T, V> Map<V, T> asMapToKey(List<T> list, Function<T, V> keyExtrator) {
        if (keyExtrator == null) {
            return new LinkedHashMap<>();
        }
        list = list == null || list.isEmpty() ? Collections.emptyList() : new ArrayList<>(list);
        if (list.isEmpty()) {
            return new LinkedHashMap<>();
        }
        Map<V, T> map = new LinkedHashMap<>();
        for (T t : list) {
            V v = keyExtrator.apply(t);
            if (v != null) {
                map.put(v, t);
            }
        }
        return map;
    }

    /**
     * Uses each element as the key and the extractor's result as the value, null values included.
     * Equal elements collapse into one entry whose value comes from the last of them.
     */
    public static <T, V> Map<T, V> asMapToValue(List<T> list, Function<T, V> valExtrator) {
        if (valExtrator == null) {
            return new LinkedHashMap<>();
        }
        list = list == null || list.isEmpty() ? Collections.emptyList() : new ArrayList<>(list);
        if (list.isEmpty()) {
            return new LinkedHashMap<>();
        }
        Map<T, V> map = new LinkedHashMap<>();
        for (T t : list) {
            map.put(t, valExtrator.apply(t));
        }
        return map;
    }

    /**
     * Boxes each double to a Double and keeps array order. The float, int and long overloads below
     * do the same with Float, Integer and Long.
     */
    public static List<Number> toNumber(double[] doubles) {
        List<Number> list = new ArrayList<>();
        for (double d : doubles) {
            list.add(d);
        }
        return list;
    }

    public static List<Number> toNumber(float[] doubles) {
        List<Number> list = new ArrayList<>();
        for (float d : doubles) {
            list.add(d);
        }
        return list;
    }

    public static List<Number> toNumber(int[] doubles) {
        List<Number> list = new ArrayList<>();
        for (int d : doubles) {
            list.add(d);
        }
        return list;
    }

    public static List<Number> toNumber(long[] doubles) {
        List<Number> list = new ArrayList<>();
        for (long d : doubles) {
            list.add(d);
        }
        return list;
    }

}
