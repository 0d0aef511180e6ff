/*
 * Keeps process-wide SDK state. It tracks open activities on a stack that the nested lifecycle
 * delegate updates, so lookup, peek and finish methods can query or close screens. It forwards
 * lifecycle events to registered listeners, caches a card bean in shared preferences, and holds a
 * one-shot result object. It also offers lazy worker handlers and a forwarding location
 * connection. The single instance comes from getInstance, which checks the caller's class name on
 * the call stack first.
 */
package com.fenretix.sdk.wepay.kernel.installer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.WindowManager;

import com.fenretix.location.GpsType;
import com.fenretix.location.LocationCallbacks;
import com.fenretix.location.LocationServiceConnection;
import com.fenretix.permissions.PermissionRequestActivity;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.features.permission.PermissionGrantDelegateActivity;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Delegates;
import com.fenretix.utils.property.Getter;
import com.fenretix.utils.property.Lazy;
import com.fenretix.utils.staruct.ActivityLifecycleCallbacksAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public final class WbxContext {

    /**
     * Serialized card cache. The first lambda loads a value by Base64-decoding the "CARD_BEAN"
     * string in the "WBX_CACHE" preferences and deserializing it. The third lambda receives the
     * old and new value, serializes the new one and writes it back under the same key.
     */
    public final Delegates<CardBean> cacheCardBean = new Delegates<CardBean>(
            () -> {
                // Mode 0 is Context.MODE_PRIVATE, the same file and mode the writer lambda uses.
                SharedPreferences preferences =
                        getApplicationContext().getSharedPreferences("WBX_CACHE", 0);
                String fileName = "CARD_BEAN";
                String cache = preferences.getString(fileName, null);
                // A missing or empty entry skips decoding and yields null.
                if (!TextUtils.isEmpty(cache)) {
                    ByteArrayInputStream baos = null;
                    ObjectInputStream oos = null;
                    try {
                        byte[] buffer = android.util.Base64.decode(cache, android.util.Base64.DEFAULT);
                        baos = new ByteArrayInputStream(buffer);
                        oos = new ObjectInputStream(baos);
                        // Any decode, stream or cast failure is logged and falls through to the
                        // null return, so a corrupt entry reads as no cached bean.
                        return ((CardBean) oos.readObject());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        ObjectX.autoClose(oos, baos);
                    }
                }
                return null;
            },
            null,
            (oldValue, cardBean) -> {
                // Streams are declared outside the try so the finally block can close whichever
                // ones were opened.
                ByteArrayOutputStream baos = null;
                ObjectOutputStream oos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    oos = new ObjectOutputStream(baos);
                    // CardBean must be serializable. If it is not, writeObject throws and the
                    // preference is left unchanged.
                    oos.writeObject(cardBean);
                    // apply() queues the write asynchronously, so a reader in the same moment may
                    // still see the previous string.
                    getApplicationContext().getSharedPreferences("WBX_CACHE", Context.MODE_PRIVATE)
                            .edit()
                            .putString("CARD_BEAN", new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT)))
                            .apply();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    ObjectX.autoClose(oos, baos);
                }
            });

    // Each read hands out a serialized copy of the stored object and clears the original reference.
    public final Delegates<Reference<Object>> resultReference = new Delegates<Reference<Object>>(null) {
        @Override
        public Reference<Object> get() {
            // A null reference or an already-cleared referent both count as no result.
            Reference<Object> reference = super.get();
            if (reference == null || reference.get() == null) {
                return null;
            }
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            ByteArrayOutputStream baos = null;
            ObjectOutputStream oos = null;
            try {
                baos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(baos);
                oos.writeObject(reference.get());
                // Clearing happens only after writeObject succeeds. Once a read succeeds, a later
                // read finds a cleared referent and returns null until setResultObject stores a
                // new object.
                reference.clear();
                bais = new ByteArrayInputStream(baos.toByteArray());
                ois = new ObjectInputStream(bais);
                // The copy is wrapped in a fresh SoftReference, so the caller never gets the
                // stored instance itself.
                return new SoftReference<>(ois.readObject());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(ois, bais, oos, baos);
            }
            // Reached only on failure. If serialization threw, the original reference is returned
            // intact. If deserialization threw after the clear, a cleared reference comes back,
            // and getResultObject then yields null.
            return reference;
        }
    };

    public CardBean getCacheOwnPayCodeCardBean() {
        return this.cacheCardBean.get();
    }

    /**
     * Read-and-reset: the first call returns the stored flag and sets it to false, so a second
     * call returns false until setReselectBindCard(true) is called again.
     */
    public boolean checkReselectBindCard() {
        boolean oldValue = this.reselectBindCard;
        this.reselectBindCard = false;
        return oldValue;
    }

    public void setReselectBindCard(boolean reselectBindCard) {
        this.reselectBindCard = reselectBindCard;
    }

    public boolean isReselectBindCard() {
        return this.reselectBindCard;
    }

    public boolean reselectBindCard;

    /**
     * The object should be serializable, because getResultObject hands out a serialized copy. It
     * is held softly, so the garbage collector may drop it under memory pressure.
     */
    public void setResultObject(Object obj) {
        this.resultReference.set(new SoftReference<>(obj));
    }

    /**
     * Yields the deserialized copy once per set, or null when nothing is held, the copy was
     * already taken, or the soft referent was collected.
     */
    public Object getResultObject() {
        Reference<Object> resultObject = this.resultReference.get();
        if (resultObject == null) {
            return null;
        }
        return resultObject.get();
    }

    public void setCacheOwnPayCodeCardBean(CardBean cardBean) {
        this.cacheCardBean.set(cardBean);
    }

    /**
     * Index 0 of the Stack (a Vector) is the bottom, the oldest tracked activity. It is returned
     * only while it is not finishing. Unlike peekActivity, it never prunes the stack.
     */
    public Activity deepActivity() {
        try {
            if (activityStack.isEmpty()) {
                return null;
            }

            Activity activity = activityStack.get(0);
            return  activity != null && !activity.isFinishing() ? activity : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the top usable activity and mutates the stack on the way. It pops excluded
     * permission activities, finishing activities and null entries, then retries recursively, so
     * the recursion depth is bounded by the stack size.
     */
    public Activity peekActivity() {
        try {
            if (activityStack.isEmpty()) {
                return null;
            }

            Activity activity = activityStack.peek();
            // Excluded classes are matched by exact class through notIncludeContexts.
            if (activity != null && notIncludeContexts.contains(activity.getClass())) {
                activityStack.pop();
                return peekActivity();
            }
            if (activity != null && activity.isFinishing()) {
                activityStack.pop();
                return peekActivity();
            }

            // Only a null top reaches here, because finishing activities were handled just above.
            if (activity == null || activity.isFinishing()) {
                if (!activityStack.isEmpty()) {
                    activityStack.pop();
                    return peekActivity();
                } else {
                    return null;
                }
            }

            return activity;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reversing puts the top of the stack first. The result is the newest non-finishing activity
     * whose class is not exactly cls. For a stack [A, B, C] with C on top, passing C.class returns
     * B.
     */
    public Activity peekActivity(Class<? extends Activity> cls) {
        List<Activity> activityList = ListX.filter(
                ListX.reversed(ListX.mapNotNull(activityStack,
                        activity -> activity.isFinishing() ? null : activity)),
                activity -> !activity.isFinishing() && cls != activity.getClass()
        );
        if (activityList.isEmpty()) {
            return null;
        } else {
            return activityList.get(0);
        }
    }

    /**
     * Newest-first like peekActivity(cls). Index 1 is the second-newest non-finishing activity,
     * and null comes back when fewer than two qualify.
     */
    public Activity peekSecondActivity() {
        List<Activity> activityList = ListX.filter(
                ListX.reversed(ListX.mapNotNull(activityStack,
                        activity -> activity.isFinishing() ? null : activity)),
                activity -> !activity.isFinishing()
        );
        if (activityList.isEmpty() || activityList.size() == 1) {
            return null;
        } else {
            return activityList.get(1);
        }
    }

    /**
     * Finishes every non-finishing tracked activity whose class equals, by identity and not by
     * subclass, one of the entries in clsArr. The array must not be null.
     */
    public synchronized void finishActivity(Class<? extends Activity>[] clsArr) {
        List<Activity> activityList = ListX.filter(
                ListX.mapNotNull(activityStack,
                        activity -> activity.isFinishing() ? null : activity),
                activity -> ListX.any(Arrays.asList(clsArr),
                        cls -> {
                            return !activity.isFinishing() && cls == activity.getClass();
                        }
                )
        );
        // The matches are copied to an array first, so iteration does not depend on the live stack
        // while finish() runs.
        Activity[] activityArray = (Activity[]) activityList
                .toArray(new Activity[0]);
        for (Activity activity : activityArray) {
            if (!activity.isFinishing()) {
                // The static synchronized inspectCallerStack locks this same class monitor. The
                // second isFinishing check under that lock keeps two threads from both calling
                // finish() on one activity.
                synchronized (WbxContext.class) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * Like finishActivity, but it collapses the matches to one per class before finishing.
     */
    public synchronized void popActivity(Class<? extends Activity>[] pops) {

        // Filtered matches are reversed to newest-first and then keyed by their runtime class.
        // Because the values come from a map keyed by class, two live instances of one class lead
        // to only one being finished per call.
        Collection<Activity> activities =
                ListX.asMapToKey(
                        ListX.reversed(
                                ListX.filter(
                                        ListX.mapNotNull(activityStack,
                                                activity -> activity.isFinishing() ? null : activity),
                                        activity -> !activity.isFinishing() && ListX.any(Arrays.asList(pops), v -> v == activity.getClass()))),
                        aClass -> aClass.getClass()
                ).values();

        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                synchronized (WbxContext.class) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * Searches newest-first, so with several instances of cls the one nearest the top is returned.
     * The unchecked cast is sound because the class is matched exactly.
     */
    public <T extends Activity> T findActivity(Class<T> cls) {
        Activity activity = ListX.find(
                ListX.reversed(ListX.mapNotNull(activityStack,
                        activity1 -> activity1.isFinishing() ? null : activity1)),
                activity1 -> {
                    return !activity1.isFinishing() && activity1.getClass() == cls;
                });
        return activity == null ? null : (T) activity;
    }

    public List<Activity> findActivityList(Class<? extends Activity>[] clsArr) {
        return findActivityList(clsArr, 0);
    }

    /**
     * Results are newest-first. A count of 0 or less, or a count equal to or above the number of
     * matches, returns all of them. Otherwise it returns the first count. For example, 5 matches
     * and count 2 give the two topmost.
     */
    public List<Activity> findActivityList(Class<? extends Activity>[] clsArr, int count) {
        List<Activity> activities = ListX.filter(
                ListX.reversed(ListX.mapNotNull(activityStack,
                        activity -> activity.isFinishing() ? null : activity)),
                activity -> !activity.isFinishing() && ListX.any(Arrays.asList(clsArr),
                        cls -> activity.getClass() == cls)
        );
        // When fewer matches exist than requested, this subList covers the whole list, so all
        // matches come back.
        if (activities.size() < count) {
            return activities.subList(0, activities.size());
        } else if (activities.size() > count && count > 0) {
            return activities.subList(0, count);
        } else {
            return activities;
        }
    }

    /**
     * Delegates to WbxInstaller, which must be set up before the preference cache or getString is
     * used.
     */
    public Context getApplicationContext() {
        return WbxInstaller.getApplicationContext();
    }

    /**
     * Null is ignored. The set rejects duplicates, and the list keeps registration order for
     * dispatchCallbacks.
     */
    public synchronized void registerActivityCompatLifecycleCallbacks(final ActivityCompatLifecycleCallbacks callbacks) {
        if (callbacks == null) {
            return;
        }
        // A callback that is already registered is not added to the list a second time, so it is
        // never invoked twice for one event.
        if (!callbackSet.add(callbacks)) {
            return;
        }
        callbackList.add(callbacks);
    }

    /**
     * Removes the callback from both collections, keeping them in step. Null or unknown callbacks
     * change nothing.
     */
    public synchronized void unregisterActivityCompatLifecycleCallbacks(final ActivityCompatLifecycleCallbacks callbacks) {
        if (callbacks == null) {
            return;
        }
        callbackSet.remove(callbacks);
        callbackList.remove(callbacks);
    }

    /**
     * Translates platform lifecycle events into stack updates and then forwards them. Each handler
     * updates the stack before the exclusion check, so excluded permission activities are tracked
     * but never reported to listeners.
     */
    public final class ActivityLifecycleCallbacksDelegate extends ActivityLifecycleCallbacksAdapter {

        /**
         * Pushes only when the activity is not already on top, so a repeated create event does not
         * stack it twice.
         */
        @Override
        public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
            DebugLogUtils.i(TAG, "onActivityCreated -> " + activity, null);
            if (activityStack.isEmpty() || activityStack.peek() != activity) {
                activityStack.push(activity);
            }
            if (ListX.any(getNotIncludeContextList(), cls -> cls == activity.getClass())) {
                return;
            }
            dispatchCallbacks(WbxContext.this, callbacks -> callbacks.onActivityCreated(activity));
        }

        /**
         * Moves the activity to the top. All other occurrences are removed first, so a screen
         * returning to the foreground appears once, above the others.
         */
        @Override
        public void onActivityStarted(final Activity activity) {
            DebugLogUtils.i(TAG, "onActivityStarted -> " + activity, null);
            if (activityStack.isEmpty() || activityStack.peek() != activity) {
                // A copy is filtered so the removal loop does not modify the collection it is
                // scanning.
                List<Activity> repeat = ListX.filter(
                        new ArrayList<>(activityStack),
                        activity2 -> activity2 == activity
                );
                for (Activity activity1 : repeat) {
                    activityStack.remove(activity1);
                }
                activityStack.push(activity);
            }
            if (ListX.any(getNotIncludeContextList(), cls -> cls == activity.getClass())) {
                return;
            }
            dispatchCallbacks(WbxContext.this, callbacks -> callbacks.onActivityStarted(activity));
        }

        /**
         * Same move-to-top rule as onActivityStarted, applied again on resume.
         */
        @Override
        public void onActivityResumed(final Activity activity) {
            DebugLogUtils.i(TAG, "onActivityResumed -> " + activity, null);
            if (activityStack.isEmpty() || activityStack.peek() != activity) {
                List<Activity> repeat = ListX.filter(
                        new ArrayList<>(activityStack),
                        activity2 -> activity2 == activity
                );
                for (Activity activity1 : repeat) {
                    activityStack.remove(activity1);
                }
                activityStack.push(activity);
            }
            if (ListX.any(getNotIncludeContextList(), cls -> cls == activity.getClass())) {
                return;
            }
            dispatchCallbacks(WbxContext.this, callbacks -> callbacks.onActivityResumed(activity));
        }

        /**
         * Removes the activity early only when it is finishing. A merely paused activity stays
         * tracked.
         */
        @Override
        public void onActivityPaused(Activity activity) {
            DebugLogUtils.i(TAG, "onActivityPaused -> " + activity, null);
            if (activity.isFinishing()) {
                if (!activityStack.isEmpty()) {
                    if (activityStack.peek() == activity) {
                        activityStack.pop();
                    } else {
                        List<Activity> repeat = ListX.filter(
                                new ArrayList<>(activityStack),
                                activity2 -> activity2 == activity
                        );
                        for (Activity activity1 : repeat) {
                            activityStack.remove(activity1);
                        }
                    }
                }
            }
            if (ListX.any(getNotIncludeContextList(), cls -> cls == activity.getClass())) {
                return;
            }
            dispatchCallbacks(WbxContext.this, callbacks -> callbacks.onActivityPaused(activity));
        }

        /**
         * Leaves the stack untouched and only forwards the event.
         */
        @Override
        public void onActivityStopped(Activity activity) {
            DebugLogUtils.i(TAG, "onActivityStopped -> " + activity, null);
            if (ListX.any(getNotIncludeContextList(), cls -> cls == activity.getClass())) {
                return;
            }
            dispatchCallbacks(WbxContext.this, callbacks -> callbacks.onActivityStopped(activity));
        }

        /**
         * When the activity is on top, one pop is enough. Otherwise every occurrence is removed by
         * identity, wherever it sits in the stack.
         */
        @Override
        public void onActivityDestroyed(final Activity activity) {
            DebugLogUtils.i(TAG, "onActivityDestroyed -> " + activity, null);
            if (!activityStack.isEmpty()) {
                if (activityStack.peek() == activity) {
                    activityStack.pop();
                } else {
                    List<Activity> repeat = ListX.filter(
                            new ArrayList<>(activityStack),
                            activity2 -> activity2 == activity
                    );
                    for (Activity activity1 : repeat) {
                        activityStack.remove(activity1);
                    }
                }
            }
            if (ListX.any(getNotIncludeContextList(), cls -> cls == activity.getClass())) {
                return;
            }
            dispatchCallbacks(WbxContext.this, callbacks -> callbacks.onActivityDestroyed(activity));
        }
    }

    // Dispatches to the registered callbacks in reverse registration order.
    public static void dispatchCallbacks(WbxContext context, Consumer<ActivityCompatLifecycleCallbacks> consumer) {
        // A null consumer makes the call a no-op.
        if (consumer != null) {
            // The snapshot lets a callback register or unregister listeners during dispatch
            // without disturbing this loop.
            ActivityCompatLifecycleCallbacks[] callbacksArray =
                    context.callbackList.toArray(new ActivityCompatLifecycleCallbacks[0]);
            for (int i = callbacksArray.length - 1; i >= 0; i--) {
                consumer.accept(callbacksArray[i]);
            }
        }
    }

    public List<Activity> getNonSdkActivityList() {
        return filterActivities(false);
    }

    public List<Activity> getSdkActivityList() {
        return filterActivities(true);
    }

    /**
     * Splits the live, non-finishing activities by whether their class appears in the business
     * API's notRequiredScreenAdaptList. Passing true keeps the listed classes, and passing false
     * keeps the rest.
     */
    public final List<Activity> filterActivities(boolean sdkFilter) {
        // Copied once per call, so contains() checks a fixed list during filtering.
        Collection<?> notRequiredList = new ArrayList<>(ServiceManager.getBizApi().notRequiredScreenAdaptList());
        return ListX.filter(
                ListX.mapNotNull(activityStack,
                        activity -> activity.isFinishing() ? null : activity),
                activity -> sdkFilter == notRequiredList.contains(activity.getClass())
        );
    }

    public KeyStorage getKeyStorage() {
        return KeyStorage.getInstance();
    }

    /**
     * Must be registered with the platform for activityStack and the listeners to receive any
     * updates.
     */
    public final ActivityLifecycleCallbacksDelegate lifecycleDelegate = new ActivityLifecycleCallbacksDelegate();

    /**
     * Ordered listener storage that dispatchCallbacks walks. It changes only together with
     * callbackSet.
     */
    public final ArrayList<ActivityCompatLifecycleCallbacks> callbackList = new ArrayList<>();

    /**
     * Membership index used to reject duplicate registrations.
     */
    public final HashSet<ActivityCompatLifecycleCallbacks> callbackSet = new HashSet<>();

    /**
     * Bottom (index 0) is the oldest activity and the top is the newest. It is changed by the
     * lifecycle delegate, by peekActivity's pruning, and read by every lookup method.
     */
    public final Stack<Activity> activityStack = new Stack<>();

    /**
     * Activities of these classes stay in the stack but are skipped by peekActivity and by
     * listener dispatch.
     */
    public final Set<Class<? extends Activity>> notIncludeContexts = new HashSet<>(Arrays.asList(
            PermissionRequestActivity.class,
            PermissionGrantDelegateActivity.class
    ));

    public Collection<Class<? extends Activity>> getNotIncludeContextList() {
        return notIncludeContexts;
    }

    private static final String TAG = "WBX-CONTEXT";

    /**
     * Throws unless the direct caller's class name contains "com.fenretix.sdk".
     */
    public static WbxContext getInstance() {
        Pair<Boolean, String> pair = inspectCallerStack(0);
        if (!pair.first) {
            throw new RuntimeException(String.format("WbxContext#getInstance' must be invoke in 'com.fenretix.sdk' package.\ninvoke stack:\n'%s'", pair.second));
        }
        return Helper.instance;
    }

    public static Pair<Boolean, String> checkPackageSecurity() {
        return inspectCallerStack(1);
    }

    /**
     * Frame 0 is this method and frame 1 is its direct caller. The checked frame is zeroDep + 2.
     * From getInstance (zeroDep 0) that is getInstance's caller. From checkPackageSecurity
     * (zeroDep 1) it is one frame above checkPackageSecurity's caller.
     */
    public synchronized static Pair<Boolean, String> inspectCallerStack(int zeroDep) {
        StackTraceElement[] stackTracerElements = new Throwable().fillInStackTrace().getStackTrace();
        // Too short a stack to locate the target frame is treated as passing, with an empty
        // description.
        if (stackTracerElements.length < zeroDep + 3) {
            return new Pair<>(true, "");
        }
        String prevClassName = stackTracerElements[zeroDep + 1].getClassName();
        // The check is a substring match on the fully qualified class name, so any class whose
        // name contains that text passes.
        String targetClassName2 = stackTracerElements[zeroDep + 2].getClassName();
        String nextClassName = "";
        // The frame after the target is optional and only adds context to the message.
        if (stackTracerElements.length > zeroDep + 3) {
            nextClassName = stackTracerElements[zeroDep + 3].getClassName();
        }

        return new Pair<>(
                targetClassName2.contains("com.fenretix.sdk"),
                String.format("prevClassName: %s,\ntargetClassName: %s,\nnextClassName: %s",
                        prevClassName, targetClassName2, nextClassName)
        );
    }

    /**
     * Created on the first get() through AndroidX.newHandler. The name embeds this instance's hash
     * code and uses background thread priority.
     */
    public final Lazy<Handler> taskHandler =
            new Lazy<>(() -> AndroidX.newHandler(
                    "WBX_TASK_HANDLER_" + hashCode(),
                    Process.THREAD_PRIORITY_BACKGROUND
            ));

    public Handler getEhkTaskHandler() {
        return this.taskHandler.get();
    }

    public final Lazy<Handler> taskLoaderHandler =
            new Lazy<>(() -> AndroidX.newHandler(
                    "WBX_TASK_LOADER_HANDLER_" + hashCode(),
                    Process.THREAD_PRIORITY_BACKGROUND
            ));

    public Handler getEhkTaskLoaderHandler() {
        return this.taskLoaderHandler.get();
    }

    /**
     * Same lazy pattern as the task handlers, but with foreground thread priority.
     */
    public final Lazy<Handler> workHandler =
            new Lazy<>(() -> AndroidX.newHandler(
                    "WBX_WORK_HANDLER_" + hashCode(),
                    Process.THREAD_PRIORITY_FOREGROUND
            ));

    public Handler getEhkWorkHandler() {
        return this.workHandler.get();
    }

    /**
     * Holder idiom: the instance is built when Helper is first initialized, which happens on the
     * first getInstance, and the JVM's class initialization makes that thread-safe.
     */
    public static final class Helper {
        public static final WbxContext instance = new WbxContext();
    }

    /**
     * Resolves through the installer's application context, so the installer must already be set
     * up.
     */
    public static String getString(int resid) {
        return WbxInstaller.getApplicationContext().getString(resid);
    }

    /**
     * The current receiver for location events. It can be replaced or set to null at any time, and
     * each event reads it at the moment it arrives.
     */
    public LocationCallbacks locationCallbacks;

    public void setLocationCallbacks(final LocationCallbacks callbacks) {
        this.locationCallbacks = callbacks;
    }

    /**
     * The connection is built lazily and never rebuilt. Its callbacks read locationCallbacks into
     * a local on each event, so a later setLocationCallbacks redirects delivery, and a null
     * receiver silently drops events.
     */
    public final Getter<LocationServiceConnection> locationServiceConn =
            new Lazy<>(() -> new LocationServiceConnection(new LocationCallbacks() {
                @Override
                public void onLocationChanged(GpsType type, Location location) {
                    LocationCallbacks callbacks = locationCallbacks;
                    if (callbacks != null) {
                        callbacks.onLocationChanged(type, location);
                    }
                }

                @Override
                public void onLocationUnknown(String message) {
                    LocationCallbacks callbacks = locationCallbacks;
                    if (callbacks != null) {
                        callbacks.onLocationUnknown(message);
                    }
                }

                @Override
                public void onLocationNoAvailableProvider(String message) {
                    LocationCallbacks callbacks = locationCallbacks;
                    if (callbacks != null) {
                        callbacks.onLocationNoAvailableProvider(message);
                    }
                }

                @Override
                public void onLocationNonGrantedPermission() {
                    LocationCallbacks callbacks = locationCallbacks;
                    if (callbacks != null) {
                        callbacks.onLocationNonGrantedPermission();
                    }
                }
            }));

    /**
     * Both branches of the debug check evaluate to WindowManager.LayoutParams.FLAG_SECURE.
     */
    public int getFlagSecure() {
        return WbxSdkConstants.GlobalConfig.isDebug() ?
                WindowManager.LayoutParams.FLAG_SECURE :
                WindowManager.LayoutParams.FLAG_SECURE;
    }

}
