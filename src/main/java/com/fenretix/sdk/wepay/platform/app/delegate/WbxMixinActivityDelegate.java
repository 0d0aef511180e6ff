package com.fenretix.sdk.wepay.platform.app.delegate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 混入 Activity 的 Delegate: the WbxActivityLifecycleDelegate classes instantiated for the activity.
 * With append the superclasses' delegates are kept as well.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface WbxMixinActivityDelegate {
    Class<?>[] value();

    boolean append() default false;
}
