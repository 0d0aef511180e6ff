package com.fenretix.volley.oio.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One task at a time per key, latest wins: push replaces the key's waiting task, start runs it when
 * the key is idle, restart marks the key idle and runs what is waiting, restore only marks it idle.
 */
public class ReqQueue {
    private final Map<String, Runnable> pending = new HashMap<>();
    private final Set<String> running = new HashSet<>();

    public synchronized void push(String key, Runnable task) {
        pending.put(key, task);
    }

    public void start(String key) {
        Runnable task;
        synchronized (this) {
            if (running.contains(key)) return;
            task = pending.remove(key);
            if (task == null) return;
            running.add(key);
        }
        task.run();
    }

    public void restart(String key) {
        restore(key);
        start(key);
    }

    public synchronized void restore(String key) {
        running.remove(key);
    }

    public synchronized void clear() {
        pending.clear();
        running.clear();
    }
}
