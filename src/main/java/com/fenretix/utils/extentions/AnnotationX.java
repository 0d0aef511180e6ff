package com.fenretix.utils.extentions;

import java.lang.annotation.Annotation;

/**
 * Reads an annotation placed on an enum constant.
 */
public class AnnotationX {

    public static <A extends Annotation> A getAnnotation(Enum<?> constant, Class<A> annotationClass) {
        try {
            return constant.getDeclaringClass().getField(constant.name()).getAnnotation(annotationClass);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
