package com.fenretix.utils.function;

@FunctionalInterface
public interface Consumer3<T, U, V, W> {
    void accept(T t, U u, V v, W w);
}
