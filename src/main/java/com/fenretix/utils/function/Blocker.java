package com.fenretix.utils.function;

/**
 * Runs an action that takes nothing and returns nothing.
 */
@FunctionalInterface
public interface Blocker {
    void block();
}
