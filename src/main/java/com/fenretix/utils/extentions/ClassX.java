package com.fenretix.utils.extentions;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Reflection helpers: build an instance by class name, call a method by name.
 */
public class ClassX {

    public static <T> T newInstance(String className) throws Exception {
        return newInstance(className, new Class<?>[0], new Object[0]);
    }

    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String className, Class<?>[] types, Object[] args) throws Exception {
        Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(types);
        constructor.setAccessible(true);
        return (T) constructor.newInstance(args);
    }

    public static <T> T method(Object target, String name) throws Exception {
        return method(target.getClass(), target, name, new Class<?>[0], new Object[0]);
    }

    public static <T> T method(Object target, String name, Class<?>[] types, Object[] args) throws Exception {
        return method(target.getClass(), target, name, types, args);
    }

    /**
     * Calls the method declared on clazz (or, failing that, a public one it inherits).
     */
    @SuppressWarnings("unchecked")
    public static <T> T method(Class<?> clazz, Object target, String name, Class<?>[] types, Object[] args) throws Exception {
        Method method;
        try {
            method = clazz.getDeclaredMethod(name, types);
        } catch (NoSuchMethodException e) {
            method = clazz.getMethod(name, types);
        }
        method.setAccessible(true);
        return (T) method.invoke(target, args);
    }
}
