/*
 * Declares a type-level annotation whose value() lists BasePresenter subclasses; RUNTIME retention
 * lets code read that list by reflection from the annotated class.
 */
package com.fenretix.sdk.wepay.platform.mvp.annotations;

import com.fenretix.sdk.wepay.platform.mvp.BasePresenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 混入要使用的多个 BasePresenter，用于数据共享
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MixinPresenter {
    Class<? extends BasePresenter>[] value();
}
