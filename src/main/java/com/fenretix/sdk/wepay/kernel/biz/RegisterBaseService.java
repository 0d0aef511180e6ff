/*
 * Base for the business services here. register binds a service to its controller and node and,
 * when the node's evoke code lists activity classes, adds the service to WbxContext's activity
 * lifecycle callbacks. While it listens, each created activity belonging to the service's evoke
 * code is wired by reflection to the controller, through delegates declared with the
 * WbxMixinActivityDelegate annotation, and gets this service as its evoke callback. The service
 * stops listening once an activity of its node's code resumes. Subclasses override handleBusiness
 * and use getContext, getExtrasIntent, onCallback and wePayApi.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.kernel.installer.ActivityCompatLifecycleCallbacks;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.network.WePayApi;
import com.fenretix.sdk.wepay.platform.app.WbxMixinDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.ClassX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Lazy;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 用於進行子業務註冊所需要的邏輯處理。
 */
public abstract class RegisterBaseService implements RegisterService, ActivityCompatLifecycleCallbacks, OnEvokeCallback {

    /**
     * Filled by register; the hooks bound to activity delegates read this field when they run, not
     * when they are bound.
     */
    public BusinessController controller;
    public BusinessNode node;
    /**
     * Evoke code that started the whole controller; onCallback maps it to an AuthType.
     */
    public EvokeCode originEvokeCode;
    /**
     * This node's own evoke code, used for tracking and to decide which resumed activity ends the
     * listening.
     */
    public EvokeCode evokeCode;

    @Override
    public void handleBusiness() {}

    public EvokeCode getEvokeCode() {
        return evokeCode;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The class check uses the code mapped from this service's class, not the evokeCode field.
        if (!Arrays.asList(EvokeCode.toEvokeCodeByService(RegisterBaseService.this.getClass()).getClasses()).contains(activity.getClass())) {
            return;
        }
        // Each binding happens only if the activity's class hierarchy declares the matching Impl
        // delegate.
        bindBundleDelegate(activity);
        bindControllerDelegate(activity);
        if (activity instanceof WbxMixinDelegate) {
            ((WbxMixinDelegate) activity).getWbxBizActivityDelegate().setEvokeCallback(RegisterBaseService.this);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        DebugLogUtils.d("onTopActivity = " + activity);
        // After an activity of this node's code resumes, activities created later are no longer
        // wired; activity must not be null here, since its class is read.
        if (ListX.any(Arrays.asList(evokeCode.getClasses()), clazz -> clazz == activity.getClass())) {
            DebugLogUtils.d("unregister = " + RegisterBaseService.this);
            WbxContext.getInstance().unregisterActivityCompatLifecycleCallbacks(RegisterBaseService.this);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onCallback(Status status, String message) {
        // A result is dropped when there is no origin code, the code has no AuthType or no
        // controller is set; otherwise it is posted to the controller's handler instead of being
        // delivered on the calling thread.
        if (originEvokeCode == null) {
            return;
        }
        AuthType type = originEvokeCode.toAuthType();
        if (type == null || controller == null) {
            return;
        }
        controller.getHandler().post(() -> EvokeResultMonitor.getInstance().triggerOnEvokeResult(type, status, message));
    }

    public Intent getExtrasIntent() {
        // Any of node, evoke, plus and extras may be null, which gives a fresh empty Intent; a
        // stored Intent is returned itself, so extras a caller puts on it land in that same
        // object.
        if (node != null) {
            EvokeData evoke = node.getEvoke();
            if (evoke != null) {
                EvokePlusData plus = evoke.getPlus();
                if (plus != null) {
                    Intent extras = plus.getExtras();
                    if (extras != null) {
                        return extras;
                    }
                }
            }
        }
        return new Intent();
    }

    /**
     * Hands the activity's bundle delegate callbacks that update evoke data through the
     * controller.
     */
    public final void bindBundleDelegate(Activity activity) {
        Class<? extends Activity> activityClass = activity.getClass();
        boolean result = hasMixinDelegate(activityClass, WbxBundleActivityDelegateImpl.class);
        if (result) applyDelegateGetter(
                activity,
                activity.getClass(),
                WbxBundleActivityDelegate.class,
                object -> {
                    if (object instanceof WbxBundleActivityDelegate) {
                        WbxBundleActivityDelegate delegate = (WbxBundleActivityDelegate) object;
                        delegate.bindUpdateBranchEvokeData(
                                (evokeCode1, evokeData) -> controller.updateBranchEvokeData(evokeCode1, evokeData)
                        );
                        delegate.bindUpdateEvokeDataWithEvokeCode(
                                (evokeCode1, evokeData) -> controller.updateEvokeDataWithEvokeCode(evokeCode1, evokeData)
                        );
                        delegate.bindUpdateAllEvokeData(
                                evokeData -> controller.updateAllEvokeData(evokeData)
                        );
                        delegate.bindUpdateEvokeDataOnEvokeCode(
                                (evokeCode1, updateEvokeDataFunction) -> controller.updateEvokeDataOnEvokeCode(evokeCode1, updateEvokeDataFunction)
                        );
                    }
                }
        );
    }

    /**
     * Hands the activity's controller delegate callbacks for moving through, removing and
     * disposing businesses.
     */
    public final void bindControllerDelegate(Activity activity) {
        Class<? extends Activity> activityClass = activity.getClass();
        boolean result = hasMixinDelegate(activityClass, WbxControllerActivityDelegateImpl.class);
        if (result) applyDelegateGetter(
                activity,
                activity.getClass(),
                WbxControllerActivityDelegate.class,
                object -> {
                    if (object instanceof WbxControllerActivityDelegate) {
                        WbxControllerActivityDelegate delegate = (WbxControllerActivityDelegate) object;
                        delegate.bindPushBusiness(
                                (registers, evokeData, evokeCode1, hasReplaceCurrentNode) -> controller.push(registers, evokeData, evokeCode1, hasReplaceCurrentNode)
                        );
                        delegate.bindRemoveBusiness(
                                evokeCode1 -> controller.removeBusiness(evokeCode1)
                        );
                        delegate.bindRemoveLeftLinkedQueueWithBusiness(
                                (evokeCode1, list) -> controller.removeLeftBranchBusiness(evokeCode1, list)
                        );
                        delegate.bindNextBusiness(
                                evokeCode1 -> controller.nextBusiness(evokeCode1)
                        );
                        delegate.bindPrevBusiness(
                                (isBranchBack, evokeCode1) -> controller.prevBusiness(isBranchBack, evokeCode1)
                        );
                        delegate.bindDisposeBusinessController(
                                () -> controller.dispose()
                        );
                        delegate.bindHasNextBusiness(
                                () -> controller.hasNextBusiness()
                        );
                        delegate.bindHasPrevBusiness(
                                () -> controller.hasPrevBusiness()
                        );
                    }
                }
        );
    }

    /**
     * Reaching Activity or null answers false. An annotated class listing delegateClz answers
     * true; one without it ends the walk with false unless append() is true, in which case its
     * superclass is checked. Example: B extends A, B has append true without the Impl, and A lists
     * it: B then A is checked, giving true.
     */
    public final boolean hasMixinDelegate(Class<?> clazz, Class<? extends WbxActivityLifecycleDelegate> delegateClz) {
        if (clazz == Activity.class) {
            return false;
        }
        if (clazz == null) {
            return false;
        }
        // Only true answers are cached, so a false answer is recomputed on each call.
        String key = clazz.getCanonicalName() + ":" + delegateClz.getCanonicalName();
        if (Boolean.TRUE.equals(delegateMatchCache.get(key))) {
            return true;
        }
        WbxMixinActivityDelegate wbxMixinAnnotation = clazz.getAnnotation(WbxMixinActivityDelegate.class);
        if (wbxMixinAnnotation != null) {
            Class<?>[] array = wbxMixinAnnotation.value();
            for (Class<?> _delegateClz : array) {
                if (_delegateClz == delegateClz) {
                    delegateMatchCache.put(key, Boolean.TRUE);
                    return true;
                }
            }
            if (!wbxMixinAnnotation.append()) {
                return false;
            }
        }
        Class<?> superclass = clazz.getSuperclass();
        return hasMixinDelegate(superclass, delegateClz);
    }

    // Invokes the first no-arg method returning returnType, caching its index per activity class.
    public final void applyDelegateGetter(Activity activity, Class<?> clazz, Class<?> returnType, Consumer<Object> delegateCallback) {
        // For an Activity subclass, the superclass chain reaches Activity before null.
        if (clazz == Activity.class) {
            return;
        }

        // The getter is called by name with no arguments on activity, and its value goes to
        // delegateCallback; exceptions are printed and the callback is then skipped.
        Consumer<Method> delegateGetter = method -> {
            try {
                delegateCallback.accept(
                        ClassX.method(
                                clazz,
                                activity,
                                method.getName(),
                                new Class<?>[0],
                                new Object[0]
                        )
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        // The key names the concrete activity class even while clazz is a superclass, so all
        // levels of the walk share one index. That index is used only after the bounds, return
        // type and parameter count checks, since getDeclaredMethods has no fixed order.
        String key = activity.getClass().getCanonicalName() + ":" + returnType.getCanonicalName();
        Integer methodIndex = methodIndexCache.get(key);
        Method[] declaredMethods = clazz.getDeclaredMethods();
        if (methodIndex != null && methodIndex < declaredMethods.length) {
            Method method = clazz.getDeclaredMethods()[methodIndex];
            if (method != null && method.getReturnType() == returnType && method.getParameterTypes().length == 0) {
                delegateGetter.accept(method);
                return;
            }
        }
        // Otherwise the declared methods are scanned in array order, and the first match's index
        // is cached.
        int len = clazz.getDeclaredMethods().length;
        for (int i = 0; i < len; i++) {
            Method method = clazz.getDeclaredMethods()[i];
            if (method.getReturnType() == returnType && method.getParameterTypes().length == 0) {
                methodIndexCache.put(key, i);
                delegateGetter.accept(method);
                return;
            }
        }
        applyDelegateGetter(activity, clazz.getSuperclass(), returnType, delegateCallback);
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public RegisterBaseService register(BusinessController controller, BusinessNode node) {
        this.controller = controller;
        this.node = node;
        this.evokeCode = node.getEvokeCode();
        this.originEvokeCode = controller.getOriginEvokeCode();
        UserBehaviorTrackService.point(this.evokeCode.name(), this.getClass().getCanonicalName() + ":预注册业务处理服务");
        DebugLogUtils.d(String.format(Locale.CHINA, "pre-register, %s, bizCode = %s, bizCode.clazz = %s", RegisterBaseService.this.getClass(), this.evokeCode, Arrays.toString(this.evokeCode.getClasses())));
        if (this.evokeCode.getClasses().length != 0) {
            DebugLogUtils.d("register = " + RegisterBaseService.this);
            WbxContext.getInstance().registerActivityCompatLifecycleCallbacks(RegisterBaseService.this);
            UserBehaviorTrackService.point(this.evokeCode.name(), this.getClass().getCanonicalName() + ":业务处理服务注册成功");
        }
        return this;
    }

    public Context getContext() {
        // Prefers the activity from peekActivity so that navigation starts from it, falling back
        // to the application context.
        Context peekActivity = WbxContext.getInstance().peekActivity();
        return peekActivity == null ? WbxContext.getInstance().getApplicationContext() : peekActivity;
    }


    public final Lazy<WePayApi> wePayApi = new Lazy<>(() -> new WePayApi(getClass()));
    /**
     * Shared by all services and not cleared here; maps activity and return-type names to a
     * getter's declared-method index.
     */
    public static final Map<String, Integer> methodIndexCache = new HashMap<>();
    /**
     * Shared cache of positive hasMixinDelegate answers, keyed by class and delegate names.
     */
    public static final Map<String, Boolean> delegateMatchCache = new HashMap<>();

}
