package com.fenretix.utils.function;

@FunctionalInterface
public interface Function2<T, U, V, R> {
    R apply(T t, U u, V v);
}
