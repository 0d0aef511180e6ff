/*
 * Copy contract: from an instance, from named properties, or with no argument, which defaults to
 * null.
 */
package com.fenretix.utils.clone;

import java.util.Map;

public interface Copy<T> {

    default T copy(){ return null; }

    T copy(T o);

    T copy(Map<String, ?> props);
}
