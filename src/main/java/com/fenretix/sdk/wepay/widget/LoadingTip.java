/*
 * A process-wide singleton that shows and hides one loading dialog per activity. Each dialog is
 * stored as a tag on the activity's decor view, so each window owns its dialog. The target
 * activities come from WbxContext: the top activity, a filtered list, or the SDK or non-SDK lists,
 * and the view work runs on the UI thread. On construction it registers for lifecycle callbacks,
 * and when a finishing activity stops it dismisses that activity's dialog and clears pending
 * messages on a handler stored under another tag. Back-key releases on the dialog count down a
 * configured limit, after which recorded requests are cancelled and the dialog is closed.
 */
package com.fenretix.sdk.wepay.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.kernel.installer.ActivityCompatLifecycleCallbacks;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.volley.oio.OIO;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LoadingTip implements ProtectedLoadingTip, ActivityCompatLifecycleCallbacks {

    private static final String TAG = "WEBOX-LOADING";
    /**
     * View-tag key under which each activity's loading dialog is stored on its decor view.
     */
    private static final int KEY_LOADING_DIALOG = R.id.wbx_sdk_tag_page_loading_dialog;
    /**
     * View-tag key for a Handler whose queued work is cleared when the activity finishes.
     */
    private static final int KEY_UI_HANDLER = R.id.wbx_sdk_tag_ui_handler;

    /**
     * Runs only once, when Helper is first initialised, so the lifecycle callbacks are registered
     * a single time.
     */
    private LoadingTip() {
        WbxContext.getInstance().registerActivityCompatLifecycleCallbacks(this);
    }

    public static ProtectedLoadingTip getInstance() {
        return Helper.INSTANCE;
    }

    /**
     * May return null. The show and hide overloads that take an activity return early on null.
     */
    private Activity peekActivity() {
        return WbxContext.getInstance().peekActivity();
    }

    @Override
    public void hide() {
        this.hide(peekActivity());
    }

    @Override
    public void hide(int flag, Class<? extends Activity>[] excludeActivityClzs) {
        // The lookup and the loop run on the UI thread, so each hide call below runs its body
        // directly.
        AndroidX.runOnUiThread(() -> {
            List<Activity> activities = WbxContext.getInstance().findActivityList(excludeActivityClzs, flag);
            // Iterates over an array copy of the list, so changes to the list during the loop do
            // not affect it.
            for (Activity activity : activities.toArray(new Activity[0])) {
                this.hide(activity);
            }
        });
    }

    @Override
    public void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            // Checked again because the runnable may run after the activity has started finishing.
            if (activity.isFinishing()) {
                return;
            }
            if (activity.getWindow() == null) {
                return;
            }
            View decorView = activity.getWindow().getDecorView();
            Object tag = decorView.getTag(KEY_LOADING_DIALOG);
            AlertDialog alertDialog = tag instanceof AlertDialog ? (AlertDialog) tag : null;
            if (alertDialog == null) {
                return;
            }
            // The listener and the tag are both cleared before dismissing, so the next show builds
            // a new dialog with a fresh back-key count.
            alertDialog.setOnKeyListener(null);
            activity.getWindow().getDecorView().setTag(KEY_LOADING_DIALOG, null);

            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void hide(Class<? extends Activity>[] excludeClasses) {
        this.hide(0, excludeClasses);
    }

    @Override
    public void hideNonSdkActivity() {
        // Runs on the caller's thread. Each hide call moves its own work onto the UI thread.
        List<Activity> activities = WbxContext.getInstance().getNonSdkActivityList();
        for (Activity activity : activities) {
            this.hide(activity);
        }
    }

    /**
     * Reads the tag directly on the caller's thread. It returns true only if a stored dialog is
     * currently showing.
     */
    @Override
    public boolean isShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.getWindow() == null) {
            return false;
        }
        if (activity.getWindow().getDecorView() == null) {
            return false;
        }
        Object object = activity.getWindow().getDecorView().getTag(KEY_LOADING_DIALOG);
        if (object instanceof AlertDialog) {
            return ((AlertDialog) object).isShowing();
        }
        return false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity == null) {
            return;
        }

        if (activity.getWindow() == null) {
            return;
        }
        // Only finishing activities are cleaned up. A stopped activity that is not finishing keeps
        // its dialog for when it returns.
        if (!activity.isFinishing()) {
            return;
        }
        // Holds the class lock while the two tags are read, released and cleared.
        synchronized (LoadingTip.class) {
            View view = activity.getWindow().getDecorView();
            Object o = view.getTag(KEY_LOADING_DIALOG);
            // 释放所有对象
            ObjectX.safeConvert(o, (_o) -> (_o instanceof AlertDialog) ? ((AlertDialog) _o) : null, Dialog::dismiss);
            // Clearing the tag means no later lookup on this decor view finds the dialog.
            view.setTag(KEY_LOADING_DIALOG, null);
            o = view.getTag(KEY_UI_HANDLER);
            // removeCallbacksAndMessages with null drops every queued callback and message on that
            // handler.
            ObjectX.safeConvert(o, (_o) -> (_o instanceof Handler) ? ((Handler) _o) : null, (_o) -> _o.removeCallbacksAndMessages(null));
            view.setTag(KEY_UI_HANDLER, null);
        }
    }

    @Override
    public void show() {
        this.show(peekActivity());
    }

    @Override
    public void show(int flag, Class<? extends Activity>[] excludedActivityClzs) {
        // Unlike the matching hide overload, the lookup runs on the caller's thread. Each show
        // call posts its own UI work.
        List<Activity> activities = WbxContext.getInstance().findActivityList(excludedActivityClzs, flag);
        for (Activity activity : activities.toArray(new Activity[0])) {
            this.show(activity);
        }
    }

    @Override
    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            View decorView = activity.getWindow().getDecorView();
            Object tag = decorView.getTag(KEY_LOADING_DIALOG);
            AlertDialog alertDialog = tag instanceof AlertDialog ? (AlertDialog) tag : null;
            // An existing dialog for this activity is reused. A new one is made only when the tag
            // holds none.
            if (alertDialog == null) {
                // 获取自定义加载动画
                alertDialog = ServiceManager.getStyleApi().getCustomLoading(activity);
                // 返回键达到次数限制后取消请求并关闭加载框
                if (!WbxSdkConstants.GlobalConfig.isDisableBackKeyOnLoadingTip()) {
                    alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        private final Activity hostActivity = activity;
                        // Read once per dialog. Each back-key release decrements it until it
                        // reaches zero, and the next release cancels. Example: with a limit of 2,
                        // the first two releases lower it to 1 and then 0 and are not consumed;
                        // the third cancels the requests and dismisses the dialog.
                        private int limitCount = WbxSdkConstants.GlobalConfig.getBackKeyLimitCountOnLoadingTip();

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                if (this.limitCount <= 0) {
                                    if (hostActivity != null) {
                                        View view = hostActivity.getWindow().getDecorView();
                                        // The tag is cleared first, so a later show creates a new
                                        // dialog.
                                        view.setTag(KEY_LOADING_DIALOG, null);
                                        Object oioObj = view.getTag(R.id.wbx_sdk_tag_oio_obj);
                                        Object oioServiceClass = view.getTag(R.id.wbx_sdk_tag_oio_service_class);
                                        Object oioReqStateMap = view.getTag(R.id.wbx_sdk_tag_oio_req_state_map);
                                        // Cancelling happens only when all three tags hold values
                                        // of the expected types. Otherwise the dialog is just
                                        // dismissed.
                                        if (oioObj instanceof OIO && oioServiceClass instanceof Class && oioReqStateMap instanceof Map) {
                                            OIO ourIO = (OIO) oioObj;
                                            Class serviceInterface = (Class) oioServiceClass;
                                            Map<String, Class> mapOioReqState = (Map) oioReqStateMap;
                                            // Entries are removed from this copy while the
                                            // original map is iterated. Since every key is
                                            // removed, the map stored back ends up empty.
                                            Map<String, Class> _mapOioReqState = new HashMap<>(mapOioReqState);
                                            // 取消所有请求
                                            for (Map.Entry<String, Class> item : mapOioReqState.entrySet()) {
                                                DebugLogUtils.d(TAG, String.format(Locale.CHINA, "Cancel OurIO >>> ApiMethodName: %s, ReqParameterType: %s", item.getKey(), item.getValue()), null);
                                                // Cancels the requests selected by OIO.filter for
                                                // the service interface, the method name and the
                                                // request parameter type.
                                                ourIO.cancelAll(OIO.filter(serviceInterface, item.getKey(), item.getValue()));
                                                _mapOioReqState.remove(item.getKey());
                                            }
                                            view.setTag(R.id.wbx_sdk_tag_oio_req_state_map, _mapOioReqState);
                                        }
                                    }
                                    dialog.dismiss();
                                    // Returning true consumes the release. Earlier releases return
                                    // false and are passed on.
                                    return true;
                                }
                                this.limitCount--;
                            }
                            return false;
                        }
                    });
                }
                // Stored whether or not a key listener was attached, so later show and hide calls
                // on this activity find the dialog.
                activity.getWindow().getDecorView().setTag(KEY_LOADING_DIALOG, alertDialog);
            }
            if (alertDialog != null) {
                try {
                    Window window = alertDialog.getWindow();
                    if (window != null) {
                        // The fade animation is applied each time, just before showing.
                        window.setWindowAnimations(R.style.Wbx_SDK_Animation_Fade);
                    }
                    alertDialog.show();
                } catch (Exception e) {
                    // An exception from show is printed and swallowed, and the dialog stays stored
                    // in the tag.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void show(Class<? extends Activity>[] excludedActivityClzs) {
        this.show(0, excludedActivityClzs);
    }

    @Override
    public void showForSdkActivity() {
        Activity activity = peekActivity();
        List<Activity> activities = WbxContext.getInstance().getSdkActivityList();
        // Keeps the top activity only if it is in the SDK list. When the lookup gives null, show
        // returns without doing anything.
        Activity sdkActivity = ListX.find(activities, _activity -> _activity == activity);
        this.show(sdkActivity);
    }

    public static final class Helper {
        /**
         * Created when Helper is first used, which happens on the first getInstance call.
         */
        private static final LoadingTip INSTANCE = new LoadingTip();

        private Helper() {
        }
    }
}
