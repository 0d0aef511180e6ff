/*
 * Builds and drives the set of lifecycle delegates mixed into one activity. attach reads the
 * WbxMixinActivityDelegate annotations up the activity's class chain and instantiates each listed
 * class into an insertion-ordered map, merging appended annotations in a fixed order. It then
 * fills InjectDelegate fields, first on the delegates themselves and then on the activity. Every
 * lifecycle callback is forwarded to the delegates in map order, and back presses run as a chain
 * in which each delegate can hand control to the next. Separately, the static findDelegate reads
 * an injected field by reflection and caches the result per activity in a map that every helper
 * shares.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.function.Supplier;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Stack;

/**
 * One helper serves one activity at a time; calling attach again discards every delegate created
 * by the previous call.
 */
public final class MixinActivityDelegateHelper implements WbxActivityLifecycleDelegate {

    /**
     * Static and shared by all helpers. It is keyed by activity.hashCode() alone, and an entry is
     * removed when its activity is destroyed.
     */
    private static final Map<Integer, Object> FIND_DELEGATE_MAP = new HashMap<>();

    /**
     * The key is the implementation class named in the annotation, and the value is its single
     * instance. Insertion order fixes the order of dispatch and of the back-press chain.
     */
    private final LinkedHashMap<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate>
            mDelegates = new LinkedHashMap<>();

    /**
     * Holds a map for each appended annotation met while walking up the class chain. It is only
     * filled during injectInstance and is emptied by superimposeDelegate within the same attach
     * call.
     */
    private final Stack<LinkedHashMap<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate>>
            mSuperimposeStack = new Stack<>();

    /*
        Determine whether there is a given Delegate class from Annotation.
     */
    public static boolean existDelegate(Class<?> activityClass, Class<?> cls) {

        // Get all the Annotations
        Annotation[] annotations = activityClass.getDeclaredAnnotations();

        // Traverse all the Annotations
        for (Annotation annotation : annotations) {

            // Determines whether the Annotation is instance of WbxMixinActivityDelegate
            if (annotation instanceof WbxMixinActivityDelegate) {

                // Get value for all delegate classes
                Class<?>[] value = ((WbxMixinActivityDelegate) annotation).value();

                // If there is a given cls in the all delegate classes, the result is returned.
                if (ListX.find(Arrays.asList(value != null ? value : new Class[]{}),
                        input -> input == cls) != null) {
                    // A match on any annotation of the current class ends the search, so
                    // superclasses are only checked when this class lists nothing matching.
                    return true;
                }
            }
        }

        // Get super class for activityClass
        Class<?> superclass = activityClass.getSuperclass();

        // If the super class is equal to null
        // or the super class is any framework base class,
        // then the result is returned directly.
        if (superclass == null ||
                superclass == AppCompatActivity.class ||
                superclass == FragmentActivity.class ||
                superclass == Activity.class) {
            // The framework base classes are never inspected, so an annotation placed on them
            // would not count.
            return false;
        }

        // If not, the super class will traverse the result.
        return existDelegate(superclass, cls);
    }

    /*
        Find the delegate object injected into the given activity for the given delegate class,
        walking up the class hierarchy. Results are cached by the activity's hash code.
     */
    public static <T> T findDelegate(Object activity, Class<?> activityClass, Class<?> cls) {

        // Try to get delegate object in the cache
        Object object = FIND_DELEGATE_MAP.get(activity.hashCode());

        // If there is a result, it will be returned directly.
        if (cls.isInstance(object)) {
            // A cached entry for this activity is returned only if it is an instance of cls.
            DebugLogUtils.i("WEBOX", "[Wbx-Delegate-Helper] The delegate object was found from the cache", null);
            // The cache holds a single object per activity. For example, after a lookup for X
            // caches x, a lookup for Y on the same activity misses here, scans again and replaces
            // x with y.
            return (T) object;
        }

        // Get all the Annotations
        Annotation[] annotations = activityClass.getDeclaredAnnotations();

        // Traverse all the Annotations
        for (Annotation annotation : annotations) {

            // Determines whether the Annotation is instance of WbxMixinActivityDelegate
            if (annotation instanceof WbxMixinActivityDelegate) {

                // Get value for all delegate classes
                Class<?>[] value = ((WbxMixinActivityDelegate) annotation).value();

                // If the class to find isn't in all the classes, skip this annotation.
                if (ListX.find(Arrays.asList(value), input -> input == cls) == null) {
                    // Only fields of a class whose own annotation lists cls are considered; a
                    // matching field in a class without such an annotation is ignored.
                    continue;
                }

                // Traverse the member variables of all annotations InjectDelegate.
                for (Field field : activityClass.getDeclaredFields()) {

                    // Get all Annotations
                    Annotation[] fieldAnnotations = field.getDeclaredAnnotations();

                    // Traverse all the Annotations
                    for (Annotation fieldAnnotation : fieldAnnotations) {

                        // Determines whether the Annotation is instance of InjectDelegate
                        if (fieldAnnotation instanceof InjectDelegate) {
                            // Determine whether the value(class) of the annotation is equal to the class to find.
                            if (((InjectDelegate) fieldAnnotation).value() == cls) {
                                // If reading the field fails, the error is logged and the scan
                                // continues with the remaining fields, annotations and
                                // superclasses.
                                try {
                                    // Set field accessible is true;
                                    field.setAccessible(true);
                                    // Put the corresponding delegate object in the cache and return it.
                                    Object delegate = field.get(activity);
                                    // A field that is still null is cached as null.
                                    // cls.isInstance(null) is false, so the next call scans again
                                    // instead of returning the cached value.
                                    FIND_DELEGATE_MAP.put(activity.hashCode(), delegate);
                                    return (T) delegate;
                                } catch (IllegalAccessException exp) {
                                    DebugLogUtils.e("WBX-DELEGATE-HELPER", "", exp);
                                } finally {
                                    // Set field accessible is false;
                                    field.setAccessible(false);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Get super class for activityClass
        Class<?> superclass = activityClass.getSuperclass();

        // If the super class is equal to null
        // or the super class is any framework base class,
        // then the result is returned directly.
        if (superclass == null ||
                superclass == AppCompatActivity.class ||
                superclass == FragmentActivity.class ||
                superclass == Activity.class) {
            // Reaching a framework base class without a match yields null. Callers get null both
            // when cls is not mixed in and when its field was never injected.
            return null;
        }

        // If not, the super class will traverse the result.
        return findDelegate(activity, superclass, cls);
    }

    /**
     * getDeclaredFields covers only the fields declared on targetClass itself, which is why
     * callers walk superclasses separately. A field whose annotation class has no instance in
     * mDelegates is left unchanged. Reflection errors are printed and that field is skipped.
     */
    private void injectDelegate(Object target, Class<?> targetClass) {
        for (Field field : targetClass.getDeclaredFields()) {
            InjectDelegate injectDelegate = field.getAnnotation(InjectDelegate.class);
            if (injectDelegate != null) {
                WbxActivityLifecycleDelegate delegate = mDelegates.get(injectDelegate.value());
                if (delegate != null) {
                    try {
                        field.setAccessible(true);
                        field.set(target, delegate);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    } finally {
                        field.setAccessible(false);
                    }
                }
            }
        }
    }

    /**
     * Injects declared fields class by class, from the concrete activity class upward. The walk
     * stops before null and before the three framework base classes, so their fields are never
     * touched.
     */
    private void injectDelegateByActivity(Activity activity, Class<?> activityClass) {
        if (activity == null) {
            return;
        }

        if (activityClass == null ||
                Activity.class == activityClass || FragmentActivity.class == activityClass ||
                AppCompatActivity.class == activityClass) {
            return;
        }

        injectDelegate(activity, activityClass);

        injectDelegateByActivity(activity, activityClass.getSuperclass());
    }

    /**
     * Lets one delegate hold another through its own InjectDelegate fields. Only fields declared
     * on the concrete delegate class are filled, not fields inherited from its superclasses.
     */
    private void injectDelegateByDelegate() {
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            WbxActivityLifecycleDelegate delegate = entry.getValue();
            injectDelegate(delegate, delegate.getClass());
        }
    }

    /**
     * Walks upward to the nearest class carrying the annotation. A non-append annotation puts
     * instances straight into mDelegates and stops the walk, so anything higher is ignored.
     * Example: Child (append) lists A and B, and Parent (non-append) lists B and C. Child's map
     * {A, B} is pushed, then Parent fills mDelegates with {B, C} and stops. Merging adds A and
     * keeps Parent's B, giving the order B, C, A.
     */
    private void injectInstance(Class<?> activityClass) {
        if (Activity.class == activityClass) {
            return;
        }

        WbxMixinActivityDelegate annotation = activityClass.getAnnotation(WbxMixinActivityDelegate.class);
        if (annotation == null) {
            injectInstance(activityClass.getSuperclass());
            return;
        }

        LinkedHashMap<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> map = null;
        if (annotation.append()) {
            map = new LinkedHashMap<>();
        }
        for (Class cls : annotation.value()) {
            try {
                if (annotation.append()) {
                    if (map.containsKey(cls)) {
                        continue;
                    }
                    // newInstance needs an accessible no-argument constructor. A failure at this
                    // point, or a class that does not implement the lifecycle interface, is logged
                    // and that class is left out.
                    map.put(cls, (WbxActivityLifecycleDelegate) cls.newInstance());
                } else {
                    if (mDelegates.containsKey(cls)) {
                        continue;
                    }
                    mDelegates.put(cls, (WbxActivityLifecycleDelegate) cls.newInstance());
                }
            } catch (Exception exp) {
                PLogUtil.e("Cannot instance delegate class", exp);
            }
        }

        // Appended delegates are stacked and merged later; the super class is only visited in that case.
        if (annotation.append()) {
            mSuperimposeStack.add(map);

            injectInstance(activityClass.getSuperclass());
        }
    }

    /**
     * Maps come off the stack last-pushed first, which means from the highest appending ancestor
     * down to the concrete class. Because an existing key is never overwritten, the earliest
     * instance wins and ancestors' delegates come before descendants' in the final order.
     */
    private void superimposeDelegate() {
        while (!mSuperimposeStack.isEmpty()) {
            LinkedHashMap<Class<? extends WbxActivityLifecycleDelegate>,
                    WbxActivityLifecycleDelegate> map = mSuperimposeStack.pop();

            for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>,
                    WbxActivityLifecycleDelegate> entry : map.entrySet()) {
                if (!mDelegates.containsKey(entry.getKey())) {
                    mDelegates.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * The order of these steps is required. All instances must exist and be merged before any
     * field injection, so that delegates can reference each other and the activity receives the
     * same instances the delegates hold.
     */
    public void attach(Activity activity) {
        mDelegates.clear();
        mSuperimposeStack.clear();

        injectInstance(activity.getClass());
        superimposeDelegate();
        injectDelegateByDelegate();
        injectDelegateByActivity(activity, activity.getClass());
    }

    /**
     * Matches cls against the interfaces that each delegate's class implements directly, ignoring
     * WbxActivityLifecycleDelegate. Interfaces inherited through a superclass or a superinterface
     * are not matched. The first delegate in map order wins, and the result is null when none
     * match.
     */
    public <T> T getDelegate(Class<T> cls) {
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            WbxActivityLifecycleDelegate delegate = entry.getValue();
            Class<?>[] interfaces = delegate.getClass().getInterfaces();
            for (Class<?> inter : interfaces) {
                if (WbxActivityLifecycleDelegate.class != inter) {
                    if (cls == inter) {
                        return (T) delegate;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean handleActivityBackPressed(final Activity activity, Supplier<Boolean> defaultSuper) {
        // The copy is consumed as the chain advances, so each call to the supplier moves to the
        // next delegate. Later changes to mDelegates do not affect a chain already running.
        final LinkedList<WbxActivityLifecycleDelegate> list = new LinkedList<>(mDelegates.values());
        if (list.isEmpty()) {
            return false;
        }

        WbxActivityLifecycleDelegate delegate = list.poll();
        if (delegate == null) {
            return false;
        }

        // Chain of responsibility. With delegates [A, B], A receives a supplier; if A calls get(),
        // B runs with the same supplier; if B also calls get(), the list is empty and the result
        // is false. A delegate that returns without calling get() ends the chain with its own
        // result.
        return delegate.handleActivityBackPressed(activity, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                if (list.isEmpty()) {
                    return false;
                }

                WbxActivityLifecycleDelegate delegate = list.poll();
                if (delegate == null) {
                    return false;
                }

                return delegate.handleActivityBackPressed(activity, this);
            }
        });
    }

    /**
     * Like every callback below, this forwards to each delegate in map order, with no early exit.
     */
    @Override
    public void onActivityBackPressed(Activity activity) {
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivityBackPressed(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // created, initView, initViewData, newIntent, resumed and started are skipped entirely
        // while the activity is finishing. The other callbacks are always forwarded.
        if (activity.isFinishing()) return;
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivityDestroyed(activity);
        }
        // The shared cache entry is removed only after all delegates have been notified. Because
        // the entry is keyed by hash code, this also removes an entry that another object with the
        // same hash code put there.
        FIND_DELEGATE_MAP.remove(activity.hashCode());
    }

    @Override
    public void onActivityFinish(Activity activity) {
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivityFinish(activity);
        }
    }

    @Override
    public void onActivityInitView(Activity activity) {
        if (activity.isFinishing()) return;
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivityInitView(activity);
        }
    }

    @Override
    public void onActivityInitViewData(Activity activity, Bundle savedInstanceState) {
        if (activity.isFinishing()) return;
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivityInitViewData(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityNewIntent(Activity activity, Intent intent) {
        if (activity.isFinishing()) return;
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivityNewIntent(activity, intent);
        }
    }

    @Override
    public void onActivityOverridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivityOverridePendingTransition(activity, enterAnim, exitAnim);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivityRestoreInstanceState(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.isFinishing()) return;
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity.isFinishing()) return;
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (Map.Entry<Class<? extends WbxActivityLifecycleDelegate>, WbxActivityLifecycleDelegate> entry : mDelegates
                .entrySet()) {
            entry.getValue().onActivityStopped(activity);
        }
    }
}
