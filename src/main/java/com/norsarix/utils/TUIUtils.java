/*
 * Returns a new TUILoginConfig on every call; nothing is cached.
 */
package com.norsarix.utils;

public class TUIUtils {
    public static TUILoginConfig getLoginConfig() {
        return new TUILoginConfig();
    }

}
