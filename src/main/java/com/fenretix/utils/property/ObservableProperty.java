/*
 * Holds one value, either given up front or produced on the first read by a supplier. Every set
 * goes through beforeChange, then the store, then afterChange. The defaults accept any change and
 * do nothing after it.
 */
package com.fenretix.utils.property;

import com.fenretix.utils.function.Supplier;

/**
 * Property that lets subclasses veto and observe value changes.
 */
@SuppressWarnings({"all"})
class ObservableProperty<T> implements Setter<T> {
    // Static, so lazy initialization of every instance shares this one monitor.
    private static final Object LOCK = new Object();
    private transient volatile Supplier<T> lazyValue;
    private transient volatile T value;

    public ObservableProperty(Supplier<T> initializer) {
        this.lazyValue = initializer;
    }

    public ObservableProperty(T value) {
        this.value = value;
    }

    public void afterChange(T oldValue, T newValue) {
    }

    public boolean beforeChange(T oldValue, T newValue) {
        return true;
    }

    @Override
    public T get() {
        if (lazyValue != null) {
            synchronized (LOCK) {
                if (lazyValue != null) {
                    value = lazyValue.get();
                    lazyValue = null;
                }
            }
        }
        return value;
    }

    @Override
    public synchronized void set(T newValue) {
        // get runs first so that a pending supplier is consumed and oldValue is the real current
        // value.
        T oldValue = get();
        if (!beforeChange(oldValue, newValue)) return;
        this.value = newValue;
        afterChange(oldValue, newValue);
    }

    @Override
    public T getValue() {
        return get();
    }

    @Override
    public void setValue(T value) {
        set(value);
    }
}
