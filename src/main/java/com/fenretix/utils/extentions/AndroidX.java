/*
 * Static Android helpers for unit conversion, screen and system-bar metrics, colored spans,
 * soft-keyboard and vibration control, main-thread dispatch and a single reusable toast. Overloads
 * without a Context or Activity use EhkInstaller.getApp() or EhkInstaller.getTopActivity() and
 * delegate to the full overload. The posting helpers pick the main thread either through the
 * shared UI handler or through the top Activity, and all showToast overloads run their display
 * step through these helpers. The only shared mutable state is the cached sToast, which is
 * created, reused or replaced inside that display step.
 */
package com.fenretix.utils.extentions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.fenretix.sdk.wepay.R;
import com.fenretix.utils.EhkInstaller;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.property.Lazy;
import com.fenretix.utils.staruct.Size;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AndroidX {
    /**
     * Main-looper Handler shared by runOnUiHandlerThread, the fallback path of runOnUiThread and
     * the app-level showToast overload.
     */
    public static final Lazy<Handler> UI = new Lazy<>(() -> new Handler(Looper.getMainLooper()));
    /**
     * The one toast kept between showToast calls so that a repeated message updates the visible
     * toast instead of stacking a new one.
     */
    private static volatile Toast sToast;

    public static String getCurrentProcessName() {
        return getCurrentProcessName(EhkInstaller.getApp());
    }

    /**
     * Builds the toast on the application context rather than the passed one, so the static sToast
     * does not keep an Activity reachable. The message is also stored as a view tag; showToast
     * later compares it with a new message to decide whether this toast can be reused.
     */
    private static Toast createToast(@NonNull Context context, CharSequence message, int duration) {
        Context cxt = context.getApplicationContext();
        Toast toast = new Toast(cxt);
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(cxt).inflate(R.layout.ehk_common_toast, null, false);
        view.setTag(R.id.ehk_utils_tag_toast_content, message);
        toast.setView(view);
        TextView textView = view.findViewById(R.id.tv_text);
        textView.setText(message);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * Cancels the cached toast but keeps the reference, so a later showToast still compares
     * against its stored message.
     */
    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
        }
    }

    public static float dp2px(float dp) {
        return dp2px(EhkInstaller.getApp(), dp);
    }

    /**
     * Scales by the display density, so 16 dp on a density-3.0 screen gives 48.0 px; the result is
     * not rounded.
     */
    public static float dp2px(@NonNull Context context, float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Looks up the running-process entry whose pid equals this process's pid. When no entry
     * matches or its name is empty, the lambda returns an empty string instead of null.
     */
    public static String getCurrentProcessName(Context context) {
        return ObjectX.safeRun(context, context1 -> {
            String name = null;
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context1.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> info = manager.getRunningAppProcesses();
            ActivityManager.RunningAppProcessInfo processInfo = ListX.find(info, process -> process.pid == pid);
            if (processInfo != null && !TextUtils.isEmpty(processInfo.processName)) {
                name = processInfo.processName;
            }
            return name == null ? StringX.empty() : name;
        });
    }

    /**
     * Uses getRealMetrics, which includes areas such as system bars, unlike getScreenSize. With a
     * null Activity it falls back to the application's window manager.
     */
    public static Size getDisplaySize(Activity context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = context != null ? context.getWindowManager() : (WindowManager) EhkInstaller.getApp().getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getRealMetrics(metrics);
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Reads the first type argument of the runtime class's generic superclass, so it only yields a
     * name for subclasses that fix the type, such as an anonymous new ArrayList<String>(){}. A
     * plain instance has no type argument there.
     */
    public static String getListGenericsName(Object list) {
        if (list == null)
            return null;
        ParameterizedType superclass = (ParameterizedType) list.getClass().getGenericSuperclass();
        if (superclass != null) {
            Type[] types = superclass.getActualTypeArguments();
            if (types.length > 0) {
                return types[0].toString();
            }
        }
        return null;
    }

    public static int getNavigationBarHeight() {
        return getNavigationBarHeight(EhkInstaller.getApp());
    }

    /**
     * The dimension is read only when checkDeviceHasNavigationBar says a bar exists; otherwise the
     * result is 0.
     */
    public static int getNavigationBarHeight(@NonNull Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (checkDeviceHasNavigationBar(context)) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * The default 0xFFFFFF has a zero alpha byte, so as a color int it is transparent white.
     */
    public static int getNegativeStateEnabledColor(@NonNull ColorStateList stateList) {
        return getNegativeStateEnabledColor(stateList, 0xFFFFFF);
    }

    /**
     * The negated attribute matches the state in which enabled is false, so this returns the
     * list's disabled color, or defaultColor when no entry matches.
     */
    public static int getNegativeStateEnabledColor(@NonNull ColorStateList stateList, @ColorInt int defaultColor) {
        return stateList.getColorForState(new int[]{-android.R.attr.state_enabled}, defaultColor);
    }

    public static Size getScreenSize() {
        return getScreenSize(EhkInstaller.getTopActivity());
    }

    /**
     * Uses getMetrics, which reports the application's display area, not the full panel that
     * getDisplaySize reports. A null Activity falls back to the application's window manager.
     */
    public static Size getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = activity != null ? activity.getWindowManager() : (WindowManager) EhkInstaller.getApp().getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public static SpannableStringBuilder getColorBuilder(@NonNull Context context, CharSequence text, int color) {
        return getColorBuilder(context, text, color, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Here color is a color resource id, resolved through ContextCompat.getColor, not a color
     * value.
     */
    public static SpannableStringBuilder getColorBuilder(@NonNull Context context, CharSequence text, int color, int spanFlag) {
        return getColorBuilder(text, ContextCompat.getColor(context, color), spanFlag);
    }

    public static SpannableStringBuilder getColorBuilder(CharSequence text, @ColorInt int color) {
        return getColorBuilder(text, color, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static SpannableStringBuilder getColorBuilder(CharSequence text, @ColorInt int color, int spanFlag) {
        return getSpan(text, new ForegroundColorSpan(color), spanFlag);
    }

    public static SpannableStringBuilder getColorBuilder(CharSequence text, String color) {
        return getColorBuilder(text, color, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Parses strings such as "#FF0000" or a named color through Color.parseColor, which throws
     * IllegalArgumentException for text it does not recognise.
     */
    public static SpannableStringBuilder getColorBuilder(CharSequence text, String color, int spanFlag) {
        return getColorBuilder(text, Color.parseColor(color), spanFlag);
    }

    /**
     * Covers the whole text from 0 to its length. EXCLUSIVE_EXCLUSIVE means text later inserted at
     * either end is not covered by the span.
     */
    public static SpannableStringBuilder getSpan(CharSequence text, Object what) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(what, 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder getSpan(CharSequence text, Object what, int spanFlag) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(what, 0, text.length(), spanFlag);
        return builder;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(EhkInstaller.getApp());
    }

    /**
     * Resolves the platform dimension by name at run time and returns it in whole pixels.
     */
    public static int getStatusBarHeight(@NonNull Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(id);
    }

    public static int getTargetSDK() {
        return EhkInstaller.getApp().getApplicationInfo().targetSdkVersion;
    }

    public static boolean checkDeviceHasNavigationBar() {
        return checkDeviceHasNavigationBar(EhkInstaller.getApp());
    }

    /**
     * Starts from the platform's config_showNavigationBar resource and then lets the
     * qemu.hw.mainkeys system property override it. A value of "1" forces false and "0" forces
     * true. Any other value, or any reflection failure (which is caught and ignored), keeps the
     * resource answer.
     */
    public static boolean checkDeviceHasNavigationBar(@NonNull Context context) {
        boolean hasNavigationBar = false;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    public static boolean hasFlash() {
        return hasFlash(EhkInstaller.getApp());
    }


    /**
     * Asks the package manager whether the device declares a camera flash feature.
     */
    public static boolean hasFlash(@NonNull Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Uses the decor view's window token, so whichever view has focus in that window loses the
     * keyboard. A null Activity is ignored.
     */
    public static void hideSoftInputFromWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Does nothing unless the context is an Activity, since only an Activity gives a window token
     * here.
     */
    public static void hideSoftInputFromWindow(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Uses measured rather than laid-out size, so a view that has not been measured yet has zero
     * width and height and contains no point.
     */
    public static boolean isInnerBounds(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewLeft = location[0];
        int viewTop = location[1];
        int viewRight = viewLeft + view.getMeasuredWidth();
        int viewBottom = viewTop + view.getMeasuredHeight();
        // Compares raw screen coordinates with the view's position on screen. Touches
        // exactly on an edge count as outside.
        return event.getRawX() > viewLeft && event.getRawX() < viewRight && event.getRawY() > viewTop && event.getRawY() < viewBottom;
    }

    /**
     * Uses isInteractive from KitKat Watch on and falls back to the older isScreenOn call below
     * that level.
     */
    public static boolean isScreenOn(@NonNull Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isInteractive();
        } else {
            //noinspection deprecation
            return powerManager.isScreenOn();
        }
    }

    @NonNull
    public static Handler newHandler(@NonNull String name, int priority) {
        return new Handler(newLooper(name, priority));
    }

    /**
     * Starts a new HandlerThread with the given thread priority. getLooper blocks until that
     * thread has prepared its looper, so the Looper returned here is ready to use.
     */
    @NonNull
    public static Looper newLooper(@NonNull String name, int priority) {
        HandlerThread handlerThread = new HandlerThread(name, priority);
        handlerThread.start();
        return handlerThread.getLooper();
    }

    /**
     * Returns one value per map entry, in map order, keyed by each pair's first element. A
     * non-null saved state takes precedence and is read untyped; otherwise the intent is read with
     * the getter chosen by each pair's class. When both are null the result is null. Missing
     * scalar extras take defaults: 0 for byte, char and short, -1 for int, long, float and double,
     * and false for boolean. For example, the pair ("id", int.class) with no "id" extra gives -1.
     */
    public static Object[] onCreateSavedInstanceStateWithIntentDelegate(Bundle savedInstanceState, Intent savedIntent, Pair<String, Class<?>>[] map) {
        Object[] params = null;
        if (savedInstanceState != null) {
            params = new Object[map.length];
            for (int i = 0; i < map.length; i++) {
                params[i] = savedInstanceState.get(map[i].first);
            }
        } else if (savedIntent != null) {
            params = new Object[map.length];
            for (int i = 0; i < map.length; i++) {
                String field = map[i].first;
                Class<?> type = map[i].second;
                // Boxed and primitive classes, including their array forms such as Byte[], share
                // one branch and always return the primitive getter's value or array. A class not
                // listed leaves its slot null.
                if (type == byte.class || type == Byte.class) {
                    params[i] = savedIntent.getByteExtra(field, (byte) 0);
                } else if (type == byte[].class || type == Byte[].class) {
                    params[i] = savedIntent.getByteArrayExtra(field);
                } else if (type == char.class || type == Character.class) {
                    params[i] = savedIntent.getCharExtra(field, (char) 0);
                } else if (type == char[].class || type == Character[].class) {
                    params[i] = savedIntent.getCharArrayExtra(field);
                } else if (type == short.class || type == Short.class) {
                    params[i] = savedIntent.getShortExtra(field, (short) 0);
                } else if (type == short[].class || type == Short[].class) {
                    params[i] = savedIntent.getShortArrayExtra(field);
                } else if (type == int.class || type == Integer.class) {
                    params[i] = savedIntent.getIntExtra(field, -1);
                } else if (type == int[].class || type == Integer[].class) {
                    params[i] = savedIntent.getIntArrayExtra(field);
                } else if (type == long.class || type == Long.class) {
                    params[i] = savedIntent.getLongExtra(field, -1);
                } else if (type == long[].class || type == Long[].class) {
                    params[i] = savedIntent.getLongArrayExtra(field);
                } else if (type == float.class || type == Float.class) {
                    params[i] = savedIntent.getFloatExtra(field, -1);
                } else if (type == float[].class || type == Float[].class) {
                    params[i] = savedIntent.getFloatArrayExtra(field);
                } else if (type == double.class || type == Double.class) {
                    params[i] = savedIntent.getDoubleExtra(field, -1);
                } else if (type == double[].class || type == Double[].class) {
                    params[i] = savedIntent.getDoubleArrayExtra(field);
                } else if (type == boolean.class || type == Boolean.class) {
                    params[i] = savedIntent.getBooleanExtra(field, false);
                } else if (type == boolean[].class || type == Boolean[].class) {
                    params[i] = savedIntent.getBooleanArrayExtra(field);
                } else if (type == CharSequence.class) {
                    params[i] = savedIntent.getCharSequenceExtra(field);
                } else if (type == CharSequence[].class) {
                    params[i] = savedIntent.getCharSequenceArrayExtra(field);
                } else if (type == String.class) {
                    params[i] = savedIntent.getStringExtra(field);
                } else if (type == String[].class) {
                    params[i] = savedIntent.getStringArrayExtra(field);
                } else if (type == Parcelable.class) {
                    params[i] = savedIntent.getParcelableExtra(field);
                } else if (type == Parcelable[].class) {
                    params[i] = savedIntent.getParcelableArrayExtra(field);
                } else if (type == Serializable.class) {
                    params[i] = savedIntent.getSerializableExtra(field);
                } else if (type == Bundle.class) {
                    params[i] = savedIntent.getBundleExtra(field);
                } else if (type == ArrayList.class) {
                    // The element type cannot be told from the ArrayList class, so integer,
                    // char-sequence, string and parcelable lists are tried in that order. The
                    // first non-null one wins, and an empty list is used when none is found.
                    ArrayList<Integer> intList = savedIntent.getIntegerArrayListExtra(field);
                    ArrayList<CharSequence> cs = savedIntent.getCharSequenceArrayListExtra(field);
                    ArrayList<String> sting = savedIntent.getStringArrayListExtra(field);
                    ArrayList<? extends Parcelable> parcelables = savedIntent.getParcelableArrayListExtra(field);
                    if (intList != null) {
                        params[i] = intList;
                    } else if (cs != null) {
                        params[i] = cs;
                    } else if (sting != null) {
                        params[i] = sting;
                    } else if (parcelables != null) {
                        params[i] = parcelables;
                    } else {
                        params[i] = new ArrayList<>();
                    }
                }
            }
        }
        return params;
    }

    /**
     * Gives a 25 ms haptic pulse, at default amplitude from Oreo on and through the older
     * duration-only call below that level.
     */
    public static void postTouchFeed(Vibrator vibrator) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(25, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(25);
        }
    }

    public static int px2dp(float px) {
        return px2dp(EhkInstaller.getApp(), px);
    }

    /**
     * Rounds to the nearest dp by adding 0.5 before truncating. For example, 100 px at density 3.0
     * gives 33.83, which becomes 33, while 101 px gives 34.17, which becomes 34.
     */
    public static int px2dp(@NonNull Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public static void runOnUiHandlerThread(@NonNull Blocker runnable) {
        runOnUiThread(AndroidX.UI.get(), runnable);
    }

    /**
     * Runs the block inline when already on the main looper. Otherwise it posts to the given
     * handler, so the block runs on that handler's own looper.
     */
    public static void runOnUiThread(@NonNull Handler handler, @NonNull Blocker runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.block();
        } else {
            handler.post(runnable::block);
        }
    }

    public static void runOnUiThread(@NonNull Blocker runnable) {
        runOnUiThread(runnable, false);
    }

    /**
     * Passing a delay turns on changeable mode, so the block is posted after the delay instead of
     * run at once.
     */
    public static void runOnUiThread(@NonNull Blocker runnable, long delay) {
        runOnUiThread(runnable, true, delay);
    }

    public static void runOnUiThread(@NonNull Blocker runnable, boolean changeable) {
        runOnUiThread(runnable, changeable, 0);
    }

    /**
     * With no top Activity, or one that is finishing, the block goes to the shared main handler.
     * It is delayed only when changeable is true and delay is positive; otherwise it runs through
     * runOnUiHandlerThread. With a live Activity, the block runs only if that Activity is still
     * not finishing when the block is executed. In that case changeable posts it on the decor view
     * with the delay, and otherwise it goes through Activity.runOnUiThread, which runs at once on
     * the UI thread or posts.
     */
    public static void runOnUiThread(@NonNull Blocker runnable, boolean changeable, long delay) {
        Activity activity = EhkInstaller.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            if (changeable && delay > 0) {
                AndroidX.UI.get().postDelayed(runnable::block, delay);
            } else {
                runOnUiHandlerThread(runnable);
            }
            return;
        }
        // The finishing check is repeated here because the Activity may have started finishing
        // between posting and running.
        final Runnable delegate = () -> {
            if (!activity.isFinishing()) {
                ObjectX.safeRun(runnable, Blocker::block);
            }
        };
        if (changeable) {
            activity.getWindow().getDecorView().postDelayed(delegate, delay);
        } else {
            activity.runOnUiThread(delegate);
        }
    }

    public static void setScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /**
     * Needs the view to already have layout params; setLayoutParams then asks for a new layout.
     */
    public static void setWidthWithHeight(View view, int width, int height) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void showToast(@NonNull Context context, @StringRes int res) {
        showToast(context, res, Toast.LENGTH_LONG);
    }

    public static void showToast(@NonNull Context context, @StringRes int res, int duration) {
        showToast(context, context.getString(res), duration);
    }

    public static void showToast(@NonNull Context context, CharSequence message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    public static void showToast(@NonNull Context context, CharSequence message, int duration) {
        showToast(null, context, message, duration);
    }

    /**
     * A null context or an empty message shows nothing. The show step reuses the cached toast only
     * when its stored message equals the new one, updating its text and duration; any other
     * message cancels the old toast and builds a new one. Each path ends in show(). With a
     * handler, the step runs inline on the main thread or is posted to that handler; without one,
     * it goes through the top-Activity dispatch.
     */
    public static void showToast(Handler handler, @NonNull Context context, CharSequence message, int duration) {
        if (context == null || TextUtils.isEmpty(message)) return;
        final Runnable show = () -> {
            if (sToast != null) {
                View view = sToast.getView();
                CharSequence cache;
                if (view != null && (cache = (CharSequence) view.getTag(R.id.ehk_utils_tag_toast_content)) != null && cache.equals(message)) {
                    TextView textView = view.findViewById(R.id.tv_text);
                    textView.setText(message);
                    sToast.setDuration(duration);
                } else {
                    sToast.cancel();
                    sToast = createToast(context, message, duration);
                }
            } else {
                sToast = createToast(context, message, duration);
            }
            sToast.show();
        };
        if (handler != null) {
            runOnUiThread(handler, show::run);
            return;
        }
        runOnUiThread(show::run);
    }

    /**
     * Uses the application context and the shared main handler, so it needs no Activity.
     */
    public static void showToast(CharSequence message, int duration) {
        showToast(AndroidX.UI.get(), EhkInstaller.getApp(), message, duration);
    }

    public static float sp2px(float sp) {
        return sp2px(EhkInstaller.getApp(), sp);
    }

    /**
     * Scales by the display's scaled density, so the user's font-size setting affects the result
     * as well as screen density.
     */
    public static float sp2px(@NonNull Context context, float sp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Makes both system bars transparent and lets content lay out behind them. Translucent flags
     * are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so the window itself draws the
     * bar colors set here. From Android Q, contrast enforcement is turned off so the system adds
     * no scrim behind a transparent navigation bar.
     */
    public static void transparentStatusBarWithNavigationBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Keeps the decor view's existing visibility flags and adds the layout flags on top of
        // them, so content is placed under both bars.
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // From Oreo, the light navigation bar flag asks for dark navigation icons. From
        // Marshmallow, the light status bar flag is cleared so status bar icons stay light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

}
