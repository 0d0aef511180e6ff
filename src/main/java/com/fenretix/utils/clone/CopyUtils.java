/*
 * Creates a new instance of an object's runtime class by reflection. The two-argument copy reads
 * each declared field marked CopyField into a map keyed by field name, holding the annotation,
 * type and current value. props then replaces values by field name, and the one constructor marked
 * CopyUniqueConstructor is called. CopyField parameters get the value whose key matches; CopySuper
 * parameters get the target or its copy(). toProps returns the same fields as a name-to-value map,
 * which can be passed back as props.
 */
package com.fenretix.utils.clone;

import android.util.Pair;

import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.staruct.Triple;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CopyUtils {

    /**
     * fieldsMap is updated in place: each props key that names a marked field replaces that
     * field's value and keeps its annotation and type; other keys are ignored.
     */
    public static <T> T copy(T target, Class<?> originClass, Map<String, ?> props, LinkedHashMap<String, Triple<CopyField, Class<?>, Object>> fieldsMap) throws Exception {
        for (Map.Entry<String, ?> entry : props.entrySet()){
            String key = entry.getKey();
            if(!fieldsMap.containsKey(key)) continue;
            Triple<CopyField, Class<?>, Object> triple = fieldsMap.get(key);
            if(triple == null) continue;
            fieldsMap.put(key, new Triple<>(triple.getFirst(), triple.getSecond(), entry.getValue()));
        }
        // Re-keys the values by CopyField.value, e.g. a field "name" with @CopyField(1) and props
        // {"name": "Bo"} gives {1: "Bo"}.
        Map<Integer, Object> newPropsMap = MapX.toMap(new ArrayList<>(fieldsMap.values()), (first, second, third) -> new Pair<>(first.value(), third));

        List<Constructor<?>> uniqueConstructors = ListX.filter(Arrays.asList(originClass.getDeclaredConstructors()), c -> {
            List<Annotation> annotations = Arrays.asList(c.getDeclaredAnnotations());
            Annotation annotation = ListX.find(annotations, (e) -> e instanceof CopyUniqueConstructor);
            return annotation != null;
        });
        // Zero marked constructors and several marked constructors both throw.
        if(uniqueConstructors.size() != 1){ throw new IllegalArgumentException("@CopyUniqueConstructor must be unique."); }
        Constructor<?> uniqueConstructor = uniqueConstructors.get(0);
        ArrayList<Object> annotations = new ArrayList<>();
        // Arguments are appended per recognized annotation, not per parameter, so each parameter
        // needs exactly one of CopyField or CopySuper for the array to line up with the parameter
        // list.
        for (Annotation[] annotationArray : uniqueConstructor.getParameterAnnotations()){
            if(annotationArray == null || annotationArray.length <= 0) continue;
            for (Annotation annotation : annotationArray){
                // A CopySuper parameter adds an argument only when the target implements Copy.
                if(annotation instanceof CopySuper && target instanceof Copy){
                    Class<?> superclass = target.getClass().getSuperclass();
                    // Only the interfaces declared directly on the immediate superclass are
                    // checked.
                    List<Class<?>> interfaces = superclass == null ? new ArrayList<>() : Arrays.asList(superclass.getInterfaces());
                    Class<?> copyClass = ListX.find(interfaces, (e) -> e == Copy.class);
                    if(copyClass == null){
                        annotations.add(target);
                    } else{
                        // Uses the no-argument copy, which returns null unless the class overrides
                        // it.
                        annotations.add(((Copy<?>)target).copy());
                    }
                }else if(annotation instanceof CopyField){
                    // A key that no field carries gives null.
                    Object value = newPropsMap.get(((CopyField) annotation).value());
                    annotations.add(value);
                }
            }
        }
        // Allows a non-public constructor to be called; access is switched off again after a
        // successful call.
        uniqueConstructor.setAccessible(true);
        @SuppressWarnings("unchecked") T clone = (T) uniqueConstructor.newInstance(annotations.toArray(new Object[0]));
        uniqueConstructor.setAccessible(false);
        return clone;
    }

    public static <T> T copy(T target, Map<String, ?> props) throws Exception {
        Class<?> originClass = target.getClass();
        LinkedHashMap<String, Triple<CopyField, Class<?>, Object>> fieldsMap = new LinkedHashMap<>();
    // Only fields declared on the runtime class itself are read, not inherited ones.
    List<Field> fields = ListX.mapNotNull(new ArrayList<>(Arrays.asList(originClass.getDeclaredFields())), (e) -> {
        List<Annotation> annotations = new ArrayList<>(Arrays.asList(e.getDeclaredAnnotations()));
        Annotation annotation = ListX.find(annotations, (n) -> n instanceof  CopyField);
        return annotation == null ? null : e;
    });
        for(Field field : fields){
            field.setAccessible(true);
            CopyField annotation = field.getAnnotation(CopyField.class);
            fieldsMap.put(field.getName(), new Triple<>(annotation, field.getType(), field.get(target)));
            field.setAccessible(false);
        }
        return copy(target, originClass, props, fieldsMap);
    }

    /**
     * Uses the same field selection as copy; the map keeps getDeclaredFields order.
     */
    public static <T> LinkedHashMap<String, Object> toProps(T target) throws Exception {
        Class<?> originClass = target.getClass();
        List<Field> fields = ListX.mapNotNull(new ArrayList<>(Arrays.asList(originClass.getDeclaredFields())), (e) -> {
            List<Annotation> annotations = new ArrayList<>(Arrays.asList(e.getDeclaredAnnotations()));
            Annotation annotation = ListX.find(annotations, (n) -> n instanceof  CopyField);
            return annotation == null ? null : e;
        });
        LinkedHashMap<String, Object> props = new LinkedHashMap<>();
        for(Field field : fields){
            field.setAccessible(true);
            props.put(field.getName(), field.get(target));
            field.setAccessible(false);
        }
        return props;
    }
}
