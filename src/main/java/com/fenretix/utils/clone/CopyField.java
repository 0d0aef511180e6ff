package com.fenretix.utils.clone;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 属性.
 * <p>如果方法所在的类（或者父类）实现了 {@link Copy},
 * 那么 标注了 {@link CopySuper} 的参数 就是父类实例。</p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface CopyField {

    /**
     * 字段与 {@link CopyUniqueConstructor} 方法参数之间的对应键，
     * <p>参数取 value 相同的字段的值</p>
     * @return 键
     */
    int value();

}
