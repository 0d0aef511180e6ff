package com.fenretix.utils.clone;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>唯一构造方法.<p/>
 * <p>只允许有一个构造方法被标注 {@link CopyUniqueConstructor} ,
 * 且调用构造方法时需要的参数需要标注 {@link CopyField}.</p>
 *
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR})
public @interface CopyUniqueConstructor {

}
