/*
 * Activity delegate that loads the evoke data, evoke code, origin evoke code and auth-item flag
 * from the launching intent. It keeps these values across recreation through BundleSaveInstance.
 * It finishes the activity when no evoke data arrives, unless allowNullEvoke was called first.
 * Update methods replace the stored data, some only when the given code is the current one, and
 * then notify a listener registered through the matching bind method. The @SaveInstance keys are
 * the same strings as the intent extra names.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.platform.bundle.BundleSaveInstance;
import com.fenretix.sdk.wepay.platform.bundle.SaveInstance;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Consumer1;
import com.fenretix.utils.function.Supplier;

import java.util.Locale;

public class WbxBundleActivityDelegateImpl extends WbxActivityLifecycleDelegateAdapter
        implements WbxBundleActivityDelegate {

    @SaveInstance("EVOKE")
    private EvokeData mEvoke;
    @SaveInstance("EVOKE_CODE")
    private EvokeCode evokeCode;
    @SaveInstance("ORIGIN_EVOKE_CODE")
    private EvokeCode originEvokeCode;

    @SaveInstance("HAS_AUTH_ITEM")
    private boolean isAuthItem;

    /**
     * Must be set through allowNullEvoke before onActivityCreated or onActivityNewIntent for the
     * null-data check to be skipped.
     */
    private boolean isAllowNullEvoke;

    private Consumer<EvokeData> bindUpdateAllEvokeListener;
    private Consumer1<EvokeCode, EvokeData> bindUpdateSingleEvokeListener;
    private Consumer1<EvokeCode, EvokeData> bindUpdateBranchEvokeListener;
    private Consumer1<EvokeCode, EvokeData> bindUpdateEvokeFromCodeListener;

    /**
     * Built around this delegate and driven by the create, save, restore and destroy callbacks
     * below.
     */
    private final BundleSaveInstance bundleSaveInstance = new BundleSaveInstance(this);

    @Override
    public EvokeData getEvoke() {
        return mEvoke;
    }

    @Override
    public EvokeCode getEvokeCode() {
        return evokeCode;
    }

    @Override
    public EvokeCode getOriginEvokeCode() {
        return originEvokeCode;
    }

    @Override
    public boolean isAuthItem() {
        return isAuthItem;
    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        final Intent intent = activity.getIntent();
        // A non-null bundle means the activity is being recreated; here that is only logged, and
        // the bundle itself goes to bundleSaveInstance.
        if (savedInstanceState != null) {
            DebugLogUtils.e(String.format(Locale.CHINA, "%s, 意外关闭,重新创建", activity.getClass().getCanonicalName()));
        }
        // Each key maps to a supplier that reads the matching intent extra, so the intent is read
        // for a key only when bundleSaveInstance calls that supplier; HAS_AUTH_ITEM defaults to
        // false.
        bundleSaveInstance.onCreate(savedInstanceState, MapX.toMap(new Pair[]{
                new Pair("EVOKE", (Supplier<Object>) () -> intent.getParcelableExtra("EVOKE")),
                new Pair("EVOKE_CODE", (Supplier<Object>) () -> intent.getParcelableExtra("EVOKE_CODE")),
                new Pair("ORIGIN_EVOKE_CODE", (Supplier<Object>) () -> intent.getParcelableExtra("ORIGIN_EVOKE_CODE")),
                new Pair("HAS_AUTH_ITEM", (Supplier<Object>) () -> intent.getBooleanExtra("HAS_AUTH_ITEM", false))}));

        // Runs after loading, so mEvoke holds the intent or saved value.
        if (!isAllowNullEvoke && mEvoke == null) {
            PLogUtil.e(String.format(Locale.CHINA, "%s#onActivityCreated, 该页面属于业务保护页面，不允许'Null-Evoke'的情况启动该页面", activity.getClass().getCanonicalName()));
            activity.finish();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        // Releases bundleSaveInstance after the base class's destroy handling, and drops the
        // branch listener.
        this.bundleSaveInstance.dispose();
        this.bindUpdateBranchEvokeListener = null;
    }

    @Override
    public void onActivityNewIntent(Activity activity, Intent intent) {
        super.onActivityNewIntent(activity, intent);
        // A new intent overwrites all four values, setting each to null or false when its extra is
        // absent, and does not go through bundleSaveInstance.
        mEvoke = (EvokeData) intent.getParcelableExtra("EVOKE");
        evokeCode = (EvokeCode) intent.getParcelableExtra("EVOKE_CODE");
        originEvokeCode = (EvokeCode) intent.getParcelableExtra("ORIGIN_EVOKE_CODE");
        isAuthItem = intent.getBooleanExtra("HAS_AUTH_ITEM", false);

        if (!isAllowNullEvoke && mEvoke == null) {
            PLogUtil.e(String.format(Locale.CHINA, "%s#onNewIntent, 该页面属于业务保护页面，不允许'Null-Evoke'的情况启动该页面", activity.getClass().getCanonicalName()));
            activity.finish();
        }
    }

    @Override
    public void onActivityRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        this.bundleSaveInstance.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (outState != null) {
            this.bundleSaveInstance.onSaveInstanceState(outState);
        }
    }

    @Override
    public void updateAllEvokeData(EvokeData evoke) {
        this.mEvoke = evoke;
        ObjectX.safeRun(this.bindUpdateAllEvokeListener, updateEvoke -> updateEvoke.accept(evoke));
    }

    @Override
    public void updateBranchEvokeData(EvokeCode codeModel, EvokeData evoke) {
        // Compares by reference, so the stored data changes only when the caller passes the same
        // EvokeCode object held here; the branch listener is notified either way.
        if (this.evokeCode == codeModel) {
            this.mEvoke = evoke;
        }
        ObjectX.safeRun(this.bindUpdateBranchEvokeListener, updateEvoke -> updateEvoke.accept(codeModel, evoke));
    }

    @Override
    public void updateBranchEvokeData(EvokeData evoke) {
        this.mEvoke = evoke;
        // Reports the current evokeCode to the branch listener as the code whose data changed.
        ObjectX.safeRun(this.bindUpdateBranchEvokeListener, updateEvoke -> updateEvoke.accept(evokeCode, evoke));
    }

    @Override
    public void updateEvokeData(EvokeData evoke) {
        this.mEvoke = evoke;
        // Uses the listener bound through bindUpdateEvokeDataWithEvokeCode and passes it the
        // current code.
        ObjectX.safeRun(this.bindUpdateEvokeFromCodeListener, updateEvoke -> updateEvoke.accept(evokeCode, evoke));
    }

    @Override
    public void updateEvokeDataOnEvokeCode(EvokeCode codeModel, EvokeData evoke) {
        if (this.evokeCode == codeModel) {
            this.mEvoke = evoke;
        }
        ObjectX.safeRun(this.bindUpdateSingleEvokeListener, updateEvoke -> updateEvoke.accept(codeModel, evoke));
    }

    @Override
    public void updateEvokeDataOnEvokeCode(EvokeCode[] evokeCodes, EvokeData evoke) {
        // Example: for codes {A, B} where B is the current code object, mEvoke is replaced once
        // (for B) and the single-code listener fires twice, once per code; a null array throws
        // NullPointerException.
        for (EvokeCode code : evokeCodes) {
            updateEvokeDataOnEvokeCode(code, evoke);
        }
    }

    @Override
    public void updateEvokeDataWithEvokeCode(EvokeCode code, EvokeData evoke) {
        // Same reference match as the single-code updates, but it notifies the listener bound
        // through bindUpdateEvokeDataWithEvokeCode.
        if (this.evokeCode == code) {
            this.mEvoke = evoke;
        }
        ObjectX.safeRun(this.bindUpdateEvokeFromCodeListener, updateEvoke -> updateEvoke.accept(code, evoke));
    }

    @Override
    public void allowNullEvoke() {
        this.isAllowNullEvoke = true;
    }

    @Override
    public void bindUpdateAllEvokeData(Consumer<EvokeData> bindUpdateAllEvokeListener) {
        // Each bind replaces any listener set earlier, so only one listener of each kind is kept.
        this.bindUpdateAllEvokeListener = bindUpdateAllEvokeListener;
    }

    @Override
    public void bindUpdateBranchEvokeData(Consumer1<EvokeCode, EvokeData> bindUpdateBranchEvokeListener) {
        this.bindUpdateBranchEvokeListener = bindUpdateBranchEvokeListener;
    }

    @Override
    public void bindUpdateEvokeDataOnEvokeCode(Consumer1<EvokeCode, EvokeData> bindUpdateSingleEvokeListener) {
        this.bindUpdateSingleEvokeListener = bindUpdateSingleEvokeListener;
    }

    @Override
    public void bindUpdateEvokeDataWithEvokeCode(Consumer1<EvokeCode, EvokeData> bindUpdateEvokeFromCodeListener) {
        this.bindUpdateEvokeFromCodeListener = bindUpdateEvokeFromCodeListener;
    }
}
