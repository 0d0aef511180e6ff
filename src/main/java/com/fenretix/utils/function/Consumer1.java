package com.fenretix.utils.function;

@FunctionalInterface
public interface Consumer1<T, U> {
    void accept(T t, U u);
}
