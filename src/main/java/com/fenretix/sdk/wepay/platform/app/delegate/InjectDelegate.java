package com.fenretix.sdk.wepay.platform.app.delegate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注入 Delegate: the field gets the instance of the delegate class (one listed in a
 * WbxMixinActivityDelegate of the activity's class chain).
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectDelegate {
    Class<?> value();
}
