package com.fenretix.utils.function;

/**
 * A Consumer is also a Function that returns nothing, so where a method takes either (e.g.
 * ObjectX.safeRun) a lambda whose body is a statement picks the Consumer form.
 */
@FunctionalInterface
public interface Consumer<T> extends Function<T, Void> {
    void accept(T t);

    @Override
    default Void apply(T t) {
        accept(t);
        return null;
    }
}
