/*
 * Logging contract tied to a tag: the five level methods do nothing by default, so an
 * implementation overrides only the levels it emits, while append and print collect lines and
 * write them out together. Level values match the android.util.Log priorities.
 */
package com.fenretix.volley.oio;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

public interface OLog {
    @Target({ElementType.PARAMETER})
    @interface Level {
        int VERBOSE = 2;
        int DEBUG = 3;
        int INFO = 4;
        int WARN = 5;
        int ERROR = 6;
    }
    String OMIT = "......PRINT-OMIT......";
    int MAX_LENGTH = 500;
    String VOLLEY = "EHK-VOLLEY";
    String VOLLEY_DNS = "EHK-VOLLEY-DNS";
    String VOLLEY_CALL = "EHK-VOLLEY-CALL";
    String VOLLEY_ERROR = "EHK-VOLLEY-ERROR";
    default void v(String message, Throwable tr) {
    }
    default void d(String message, Throwable tr) {
    }
    default void i(String message, Throwable tr) {
    }
    default void w(String message, Throwable tr) {
    }
    default void e(String message, Throwable tr) {
    }
    OLog append(String message);
    void print();
}
