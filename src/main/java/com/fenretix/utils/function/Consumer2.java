package com.fenretix.utils.function;

@FunctionalInterface
public interface Consumer2<T, U, V> {
    void accept(T t, U u, V v);
}
