package com.fenretix.utils.clone;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>如果方法所在的类（或者父类）实现了 {@link Copy},
 * 那么 标注了 {@link CopySuper} 的参数 就是父类实例。</p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface CopySuper {
}
