package com.fenretix.utils.function;

/**
 * Supplier whose get may throw; LazyOrThrows turns a failure into IllegalArgumentException.
 */
@FunctionalInterface
public interface SupplierOrThrows<T> {
    T get() throws Exception;
}
