/*
 * Read side of a property; the deprecated getValue default returns null.
 */
package com.fenretix.utils.property;

@SuppressWarnings("all")
public interface Getter<T> {
    T get();

    @Deprecated
    default T getValue() {
        return null;
    }
}
