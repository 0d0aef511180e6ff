/*
 * Runs a runtime permission request for a caller that holds only a Context and reports the outcome
 * through static callbacks. toHere stores the callbacks, bumps a shared request counter and starts
 * this activity with the permission list as an intent extra. onCreate takes the current counter as
 * its own id, then asks PermissionSettings to request the list. Each outcome is passed, together
 * with this activity, to whichever static callback is set at that moment. The same request is
 * repeated from onActivityResult and onNewIntent, and finish clears the callbacks only when no
 * newer toHere has run.
 */
package com.fenretix.sdk.wepay.features.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.fenretix.permissions.PermissionGroup;
import com.fenretix.permissions.PermissionSettings;
import com.fenretix.sdk.wepay.platform.app.WbxBizDialogBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.bundle.SaveInstance;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Consumer1;
import com.fenretix.utils.function.Supplier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionGrantDelegateActivity extends WbxBizDialogBaseAppCompatActivity {

    /**
     * The key matches the one saveInstancePool supplies, whose supplier reads the list from the
     * launching intent.
     */
    @SaveInstance("KEY_PERMISSION_LIST")
    private ArrayList<String> mPermissionList;

    /**
     * These callbacks are static because an Intent cannot carry lambdas. A second toHere before
     * finish replaces the earlier caller's callbacks, and finish sets all three back to null unless
     * a later toHere has replaced them.
     */
    public static Consumer<Activity> grantedCallback;
    public static Consumer1<Activity, List<PermissionGroup>> deniedCallback;
    public static Consumer1<Activity, List<PermissionGroup>> permanentlyDeniedCallback;
    /**
     * Counts toHere calls and is never reset; it is compared with mRequestId so that finish can
     * tell whether a newer request now owns the static callbacks.
     */
    private static int sRequestCount;
    private int mRequestId;
    @InjectDelegate(WbxBizActivityDelegateImpl.class)
    private WbxBizActivityDelegate mWbxBizActivityDelegate;
    @InjectDelegate(WbxBundleActivityDelegateImpl.class)
    private WbxBundleActivityDelegate mWbxBundleActivityDelegate;

    public static void toHere(Context context,
                              ArrayList<String> mPermissionList,
                              Consumer<Activity> grantedCallback,
                              Consumer1<Activity, List<PermissionGroup>> deniedCallback,
                              Consumer1<Activity, List<PermissionGroup>> permanentlyDeniedCallback) {
        sRequestCount++;
        PermissionGrantDelegateActivity.grantedCallback = grantedCallback;
        PermissionGrantDelegateActivity.deniedCallback = deniedCallback;
        PermissionGrantDelegateActivity.permanentlyDeniedCallback = permanentlyDeniedCallback;
        context.startActivity(
                new Intent(context, PermissionGrantDelegateActivity.class).putStringArrayListExtra("KEY_PERMISSION_LIST", mPermissionList));
    }

    @Override
    public void finish() {
        super.finish();
        // Example: caller A's toHere makes the count 1 and its activity records id 1; caller B's
        // toHere makes it 2; when A's activity finishes, 1 != 2, so B's callbacks are kept.
        if (mRequestId == sRequestCount) {
            grantedCallback = null;
            deniedCallback = null;
            permanentlyDeniedCallback = null;
        }
    }

    @Override
    public int getLayoutResourcesId() {
        // No layout resource id is given; the only work of this activity is the permission
        // request.
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for any returned result, whatever its request or result code, and requests the
        // stored list again.
        PermissionSettings.INSTANCE.requestPermission(
                this,
                mPermissionList,
                () -> {
                    // The static field is read when the result arrives, not when the request
                    // starts, so a later toHere changes which callback gets this result. The null
                    // check covers callbacks that were never set or were cleared by finish.
                    if (grantedCallback != null) grantedCallback.accept(this);
                },
                (a) -> {
                    if (deniedCallback != null) deniedCallback.accept(this, a);
                },
                (p) -> {
                    if (permanentlyDeniedCallback != null) permanentlyDeniedCallback.accept(this, p);
                }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The id is taken at creation, not in toHere, so it equals the count at the moment this
        // instance is created.
        mRequestId = sRequestCount;
        // 允许 mCallback = null
        mWbxBizActivityDelegate.allowNullCallback();
        // 允许没有 evoke
        mWbxBundleActivityDelegate.allowNullEvoke();
        super.onCreate(savedInstanceState);
        PermissionSettings.INSTANCE.requestPermission(
                this,
                mPermissionList,
                () -> {
                    if (grantedCallback != null) grantedCallback.accept(this);
                },
                (a) -> {
                    if (deniedCallback != null) deniedCallback.accept(this, a);
                },
                (p) -> {
                    if (permanentlyDeniedCallback != null) permanentlyDeniedCallback.accept(this, p);
                }
        );
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras are not read; the list already held in mPermissionList is
        // requested again.
        PermissionSettings.INSTANCE.requestPermission(
                this,
                mPermissionList,
                () -> {
                    if (grantedCallback != null) grantedCallback.accept(this);
                },
                (a) -> {
                    if (deniedCallback != null) deniedCallback.accept(this, a);
                },
                (p) -> {
                    if (permanentlyDeniedCallback != null) permanentlyDeniedCallback.accept(this, p);
                }
        );
    }

    @Override
    public Map<String, Supplier<?>> saveInstancePool() {
        return MapX.toMap(new Pair<String, Supplier<?>>("KEY_PERMISSION_LIST", new Supplier<ArrayList<String>>() {
            @Override
            public ArrayList<String> get() {
                return getIntent().getStringArrayListExtra("KEY_PERMISSION_LIST");
            }
        }));
    }

}
