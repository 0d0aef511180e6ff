/*
 * Computes a value once on the first get and keeps it. dispose runs an optional hook and drops
 * both the value and the initializer.
 */
package com.fenretix.utils.property;

import com.fenretix.utils.function.Supplier;

/**
 * Lazily initialized value with an optional dispose hook.
 */
@SuppressWarnings("all")
public final class Lazy<T> implements Getter<T> {
    /**
     * SYMBOL.class marks the value as not yet computed, so an initializer that returns null still
     * counts as done.
     */
    private volatile Object value = SYMBOL.class;
    private volatile Supplier<T> initializer;
    private volatile Supplier<Object> dispose;
    private final Object lock;

    public Lazy(Supplier<T> initializer) {
        this(initializer, null, null);
    }

    public Lazy(Supplier<T> initializer, Supplier<Object> dispose) {
        this(initializer, dispose, null);
    }

    public Lazy(Supplier<T> initializer, Supplier<Object> dispose, Object lock) {
        this.initializer = initializer;
        this.dispose = dispose;
        // Callers may share one lock across several instances; without one, the instance locks
        // itself.
        this.lock = lock == null ? this : lock;
    }

    public void dispose() {
        synchronized (lock) {
            if (dispose != null) {
                dispose.get();
                dispose = null;
            }
            // After dispose the value is null rather than the marker, so get returns null without
            // initializing and isInitialized reports true.
            value = null;
            initializer = null;
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public T get() {
        // Fast path without locking; value is volatile, so a result written under the lock is seen
        // by other threads.
        if (value != SYMBOL.class) return (T) value;
        if (value == SYMBOL.class) {
            synchronized (lock) {
                // Rechecked under the lock so only one thread runs the initializer, which is then
                // cleared so it never runs again.
                if (value == SYMBOL.class) {
                    value = initializer.get();
                    initializer = null;
                }
            }
        }
        return (T) value;
    }

    @Override
    public T getValue() {
        return get();
    }

    public boolean isDispose() {
        return dispose == null && value == null && initializer == null;
    }

    public boolean isInitialized() {
        return value != SYMBOL.class;
    }

    public static final class SYMBOL {
        private SYMBOL() {
        }
    }
}
