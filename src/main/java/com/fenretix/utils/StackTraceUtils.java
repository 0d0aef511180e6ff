/*
 * Builds a text label for the code that called into this utility by walking a fresh stack trace.
 * getStackTraceElement picks the first frame whose class is not ignored. getMethod loads that
 * frame's class and passes the frame, the shortened class name and one declared method to three
 * formatters, which append a file part, a class part and a method-signature part, in that order,
 * to one builder. getSimpleMethod passes no file part, a class-and-line part and simple parameter
 * names.
 */
package com.fenretix.utils;

import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer3;
import com.fenretix.utils.function.Function2;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class StackTraceUtils {
    /**
     * Class part: the shortened class name followed by "#", e.g. "a.b.Foo#".
     */
    private static Consumer3<StringBuilder, StackTraceElement,  String , Method> getClassWithConsumer() {
        return (sb, stackTraceElement, superName, method) -> {
            sb.append(superName).append("#");
        };
    }

    public static String getMethod(Set<String> ignoreCalledTargetList, Set<String> ignoreMethodList){
        return getMethod(ignoreCalledTargetList, ignoreMethodList,
                getTargetWithConsumer(), getClassWithConsumer(),getMethodWithConsumer());
    }

    public static String getMethod(Set<String> ignoreCalledTargetList, Set<String> ignoreMethodList,
                                   Consumer3<StringBuilder, StackTraceElement,  String , Method> targetConsumer,
                                   Consumer3<StringBuilder, StackTraceElement,  String , Method> classConsumer,
                                   Consumer3<StringBuilder, StackTraceElement,  String , Method> methodConsumer
    ) {
        // One builder per call, shared by the three formatters; getMethod applies the function at
        // most once, so the builder never holds two labels.
        StringBuilder sb = new StringBuilder();
        return getMethod(ignoreCalledTargetList, ignoreMethodList, (stackTraceElement, superName, method) -> {
            ObjectX.safeRun(targetConsumer, c -> c.accept(sb, stackTraceElement, superName, method));
            ObjectX.safeRun(classConsumer, c -> c.accept(sb, stackTraceElement, superName, method));
            ObjectX.safeRun(methodConsumer, c -> c.accept(sb, stackTraceElement, superName, method));
            return sb;
        });
    }

    public static String getMethod(Set<String> ignoreCalledTargetList, Set<String> ignoreMethodList, Function2<StackTraceElement, String , Method, StringBuilder> consumer) {
        if(ignoreCalledTargetList == null) ignoreCalledTargetList = new HashSet<>();
        if(ignoreMethodList == null) ignoreMethodList = new HashSet<>();
        // A non-null set from the caller is changed in place; adding this class skips this
        // utility's own frames, so the first remaining frame is the caller.
        ignoreCalledTargetList.add(StackTraceUtils.class.getCanonicalName());
        StackTraceElement stackTraceElement = getStackTraceElement(ignoreCalledTargetList);
        // No frame outside the ignored classes gives an empty string.
        if(stackTraceElement == null) return "";
        try {
            // A class that Class.forName cannot resolve throws and ends in the catch below, giving
            // an empty string.
            Class<?> superClass = Class.forName(stackTraceElement.getClassName());
            String superName = simpleCanonicalName(superClass);
            Method[] methods = superClass.getDeclaredMethods();
            // The label uses the first declared method, in reflection order, whose name is not in
            // ignoreMethodList; the choice comes from that list, not from the frame's method name.
            // If every method is ignored, the loop ends and an empty string is returned.
            for (Method method : methods) {
                if(method == null) continue;

                String methodName = method.getName();
                if(ignoreMethodList.contains(methodName))continue;
                return consumer.apply(stackTraceElement, superName, method).toString();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return "";
    }
    private static Consumer3<StringBuilder, StackTraceElement,  String , Method> getMethodWithConsumer(){
        return getMethodWithConsumer(false);
    }
    /**
     * simpleParam selects Class.getSimpleName for each parameter; otherwise the shortened binary
     * name is used.
     */
    private static Consumer3<StringBuilder, StackTraceElement,  String , Method> getMethodWithConsumer(boolean simpleParam) {
        return (sb, stackTraceElement, superName, method) -> {
            String methodName = method.getName();// 调用 StackTraceUtils 方法的方法的方法名
            sb.append(methodName).append("(");
            Class<?>[] parameterTypes = method.getParameterTypes();
            for (Class<?> parameterType : parameterTypes) {
                if (parameterType == null) continue;
                String param = simpleParam ? parameterType.getSimpleName() : simpleCanonicalName(parameterType);
                sb.append(param).append(",");
            }
            // Drops the separator after the last parameter, e.g. (String, int) appends
            // "j.l.String,int," and this becomes "j.l.String,int)".
            int last = sb.lastIndexOf(",");
            if(last == -1){// 方法无参
                sb.append(")");
            }else{
                sb.replace(last, last+1, "").append(")");
            }
        };
    }
    public static String getSimpleMethod(Set<String> ignoreCalledTargetList, Set<String> ignoreMethodList) {
        // Passes no file part; the class part adds the frame's line, e.g. "a.b.Foo:42#", and
        // parameters use simple names such as "String".
        return getMethod(ignoreCalledTargetList, ignoreMethodList,
                null,
                (sb, stackTraceElement, superName, method) -> {
                    String targetClassSimpleName = superName;
                    int targetLineNumber = stackTraceElement.getLineNumber();
                    sb.append(targetClassSimpleName).append(":").append(targetLineNumber).append("#");
                },
                getMethodWithConsumer(true)
        );
    }
    private static StackTraceElement getStackTraceElement(Set<String> ignoreCalledTargetList) {
        Throwable throwable = new Throwable();
        throwable.fillInStackTrace();
        StackTraceElement[] trace = throwable.getStackTrace();
        StackTraceElement stackTraceElement = null;
        // Frames run from the innermost call outward, so the first match is the nearest caller
        // outside the ignored classes.
        for(StackTraceElement element : trace){
            String className = element.getClassName();
            if(ignoreCalledTargetList == null || !ignoreCalledTargetList.contains(className)) {
                // 找到调用 StackTraceUtils 的类和方法
                stackTraceElement = element;
                break;
            }
        }
        return stackTraceElement;
    }
    private static Consumer3<StringBuilder, StackTraceElement,  String , Method> getTargetWithConsumer() {
        return (sb, stackTraceElement, superName, method) -> {
            // getFileName may be null and getLineNumber negative when the frame lacks debug data;
            // both are appended unchanged.
            String currentClassFileName = stackTraceElement.getFileName();
            int currentLineNumber = stackTraceElement.getLineNumber();
            sb.append(currentClassFileName).append(":").append(currentLineNumber).append("/");
        };
    }
    /**
     * Shortens each package segment to one letter, e.g. "com.fenretix.utils.StackTraceUtils" becomes
     * "c.e.u.StackTraceUtils". Uses getName, so nested classes keep "$", and names without a dot,
     * such as "int", are unchanged.
     */
    private static String simpleCanonicalName(Class<?> clazz){
        StringBuilder sb = new StringBuilder();
        String name = clazz.getName();
        String[] names = name.split("\\.");
        for(int index = 0; index < names.length; index++){
            // Array types keep their JVM form, e.g. "[Ljava.lang.String;" splits into "[Ljava",
            // "lang", "String;" and becomes "[.l.String;".
            String n = index == names.length - 1 ? names[index] : names[index].length() > 1 ? names[index].substring(0, 1) : names[index];
            sb.append(n).append(index == names.length - 1 ? "" : ".");
        }
        return sb.toString();
    }
}
