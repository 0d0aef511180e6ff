/*
 * Write side of a property; the deprecated setValue default does nothing.
 */
package com.fenretix.utils.property;

@SuppressWarnings("all")
public interface Setter<T> extends Getter<T> {
    void set(T value);

    @Deprecated
    default void setValue(T value) {
    }
}
