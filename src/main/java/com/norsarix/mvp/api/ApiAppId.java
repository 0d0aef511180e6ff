/*
 * Two mutable static strings shared across the whole process, both starting empty.
 */
package com.norsarix.mvp.api;

public class ApiAppId {
    public static String AppId = "";
    public static String navigationId = "";

    public ApiAppId() {
    }
}
