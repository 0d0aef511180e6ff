/*
 * Gives the same once-only lazy value as Lazy, but the initializer and the dispose hook may throw
 * checked exceptions. get rethrows an initializer failure as an IllegalArgumentException that
 * wraps the cause. dispose prints a failing hook's stack trace and clears the value and
 * initializer either way.
 */
package com.fenretix.utils.property;

import com.fenretix.utils.function.SupplierOrThrows;

@SuppressWarnings("all")
public final class LazyOrThrows<T> implements Getter<T> {
    /**
     * SYMBOL.class is the not-yet-computed marker, which lets null be a real result.
     */
    private volatile Object value = SYMBOL.class;
    private volatile SupplierOrThrows<T> initializer;
    private SupplierOrThrows<Object> dispose;
    private final Object lock;

    public LazyOrThrows(SupplierOrThrows<T> initializer) {
        this(initializer, null, null);
    }

    public LazyOrThrows(SupplierOrThrows<T> initializer, SupplierOrThrows<Object> dispose) {
        this(initializer, dispose, null);
    }

    public LazyOrThrows(SupplierOrThrows<T> initializer, SupplierOrThrows<Object> dispose, Object lock) {
        this.initializer = initializer;
        this.dispose = dispose;
        this.lock = lock == null ? this : lock;
    }

    /**
     * Not synchronized on lock; the hook is read once into a local, so the same reference is both
     * checked and called.
     */
    public void dispose() {
        try {
            SupplierOrThrows<Object> dispose = this.dispose;
            if (dispose != null) {
                dispose.get();
                // Reached only when the hook returns normally; a hook that throws stays set.
                this.dispose = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the hook threw, so after a failed hook the value and initializer
            // are cleared but isDispose stays false.
            value = null;
            initializer = null;
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public T get() {
        if (value != SYMBOL.class) return (T) value;
        if (value == SYMBOL.class) {
            synchronized (lock) {
                if (value == SYMBOL.class) {
                    try {
                        value = initializer.get();
                        // Cleared only on success. After a failure the value stays unset and the
                        // next get runs the initializer again.
                        initializer = null;
                    } catch (Exception e) {
                        throw new IllegalArgumentException(e);
                    }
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
