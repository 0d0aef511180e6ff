package com.fenretix.utils.function;

@FunctionalInterface
public interface Function<T, R> {
    R apply(T t);
}
