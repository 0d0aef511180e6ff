/*
 * Wraps one ObservableProperty whose change hooks come from optional callbacks. The vetoable
 * function decides whether a set goes ahead, and the observable consumer hears each accepted
 * change. Every read and write passes straight through to that single property. A null callback
 * falls back to the default hook, which accepts any change and does nothing afterwards.
 */
package com.fenretix.utils.property;

import com.fenretix.utils.function.Consumer1;
import com.fenretix.utils.function.Function1;
import com.fenretix.utils.function.Supplier;

public class Delegates<T> implements Setter<T> {
    private final ObservableProperty<T> observableProperty;

    /**
     * Defers the first value to initializer, which runs on the first get or set; a null
     * initializer is rejected at once.
     */
    public Delegates(Supplier<T> initializer, Function1<T, T, Boolean> vetoable, Consumer1<T, T> observable) {
        if (initializer == null) throw new NullPointerException("initialValue cannot be 'null'.");
        observableProperty = new ObservableProperty<T>(initializer) {
            @Override
            public boolean beforeChange(T oldValue, T newValue) {
                // Returning false leaves the stored value unchanged and skips afterChange.
                if (vetoable != null)
                    return (boolean) vetoable.apply(oldValue, newValue);
                else
                    return super.beforeChange(oldValue, newValue);
            }

            @Override
            public void afterChange(T oldValue, T newValue) {
                if (observable != null)
                    observable.accept(oldValue, newValue);
                else
                    super.afterChange(oldValue, newValue);
            }
        };
    }

    public Delegates(T initialValue) {
        this(initialValue, (Function1<T, T, Boolean>) null, null);
    }

    public Delegates(T initialValue, Consumer1<T, T> observable) {
        this(initialValue, (Function1<T, T, Boolean>) null, observable);
    }

    public Delegates(T initialValue, Function1<T, T, Boolean> vetoable) {
        this(initialValue, vetoable, null);
    }

    public Delegates(T initialValue, Function1<T, T, Boolean> vetoable, Consumer1<T, T> observable) {
        // Stores initialValue at once, so no supplier is run later.
        observableProperty = new ObservableProperty<T>(initialValue) {
            @Override
            public boolean beforeChange(T oldValue, T newValue) {
                if (vetoable != null)
                    return (boolean) vetoable.apply(oldValue, newValue);
                else
                    return super.beforeChange(oldValue, newValue);
            }

            @Override
            public void afterChange(T oldValue, T newValue) {
                if (observable != null)
                    observable.accept(oldValue, newValue);
                else
                    super.afterChange(oldValue, newValue);
            }
        };
    }

    @Override
    public T get() {
        return observableProperty.get();
    }

    @Override
    public T getValue() {
        return get();
    }

    @Override
    public void set(T value) {
        // The veto check, the store and the observer all run inside the property's synchronized
        // set.
        observableProperty.set(value);
    }

    @Override
    public void setValue(T value) {
        set(value);
    }
}
