package com.fenretix.sdk.wepay.platform.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds the field to the view with the given id name (by default the field name without
 * removeFirstLetter, first letter lower-cased when useFirstLetterHump).
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FindViewById {
    String value() default "";

    String removeFirstLetter() default "m";

    boolean useFirstLetterHump() default true;
}
