package com.fenretix.utils.function;

@FunctionalInterface
public interface Function1<T, U, R> {
    R apply(T t, U u);
}
