package com.norsarix.utils;

/**
 * The method has an empty default, so a subclass overrides it only if it needs the logs.
 */
public abstract class TUILogListener {
    /**
     * 日志输出
     *
     * @param priority 优先级
     * @param log      打印的日志
     */
    public void onLog(int priority, String log) {
    }
}
