/*
 * Drives the own-paycode screen by choosing whether the activity shows the auth, display or
 * refresh fragment. It fetches batches of paycodes from the WePay API and caches them in a
 * per-wallet PaycodeSQLit store. Generation runs on the EhkTaskLoaderHandler thread.
 * queryBatchState reads the newest cached batch and is reused before a request, after each insert
 * and on network changes to pick a fragment. A per-wallet auth flag and the free-password timing
 * values live in the WBX_CONFIG preferences: setPaycodeAuth and
 * addMarkFreePasswordAuthOpenTimestamp write them, and postDisplayLayout (offline) and
 * checkAuthFreePassword read them. Closing the paycode clears both tables and then asks for a
 * fresh batch.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.bean.WalletSafetyBean;
import com.fenretix.sdk.wepay.domain.req.PaycodeGenerateReq;
import com.fenretix.sdk.wepay.domain.req.PaycodeOpenReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPaycodeType;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.paycode.BatchEntity;
import com.fenretix.sdk.wepay.kernel.biz.paycode.PaycodeEntity;
import com.fenretix.sdk.wepay.kernel.biz.paycode.PaycodeSQLit;
import com.fenretix.sdk.wepay.kernel.biz.paycode.PaycodeStatus;
import com.fenretix.sdk.wepay.kernel.biz.paycode.PaycodeStatusWhere;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.sdk.wepay.utlis.NetUtils;
import com.fenretix.sdk.wepay.utlis.UUIDUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.property.Lazy;
import com.fenretix.utils.staruct.Triple;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OwnPaycodePresenter extends AbstractWbxMixinDelegatePresenter<OwnPaycodeApi> implements OwnPaycodePresenterApi {

    /**
     * Preference key scoped to the wallet, e.g. wallet id W1 gives PAYCODE_AUTH_W1; it is built on
     * first get, so the evoke data must already hold the wallet by then.
     */
    public final Lazy<String> paycodeAuthKey = new Lazy<>(() -> String.format("PAYCODE_AUTH_%s", bundleDelegateProxy.getEvoke().getWallet().getWalletId()));

    public final Lazy<String> freePasswordAuthKey = new Lazy<>(() -> String.format("PAYCODE_FREEPWD_AUTH_%s", bundleDelegateProxy.getEvoke().getWallet().getWalletId()));

    /**
     * One PaycodeSQLit per wallet id; every batch and paycode query in this class goes through
     * this value.
     */
    public final Lazy<PaycodeSQLit> paycodeSqlite = new Lazy<>(() -> PaycodeSQLit.getInstance(bundleDelegateProxy.getEvoke().getWallet().getWalletId()));

    public final Lazy<SharedPreferences> configPreferences = new Lazy<>(() -> getContext().getSharedPreferences("WBX_CONFIG", Context.MODE_PRIVATE));

    public final Calendar calendar = Calendar.getInstance();

    /**
     * Runs on the task loader thread, posted by postPaycodeGenerate. When skipCancel is true no
     * spinner was shown, and the cleanup below keeps the old batch row if a paycode is on display.
     */
    private void generatePaycode(boolean skipCancel) {
        // With threshold 5, a newest batch holding 6 filtered codes and no 5-minute expiry flag
        // gives true, so the cached batch is shown and no request is sent; with 5 codes it gives
        // false and a new batch is requested.
        Triple<BatchEntity, PaycodeEntity, Boolean> state = queryBatchState(5);
        String currentBatchId = state.getFirst() != null ? StringX.orEmpty(state.getFirst().getBatchId()) : "";
        if (state.getThird()) {
            handlerLoading(false);
            viewApi.postMoreButtonVisible(true);
            viewApi.replaceFragment(new OwnPaycodeDisplayFragment());
            return;
        }
        // The paycode currently on display, or an empty string if there is none, goes into the
        // request.
        String currentPaycode = state.getSecond() != null ? StringX.orEmpty(state.getSecond().getPaycode()) : "";
        PaycodeGenerateReq request = new PaycodeGenerateReq(currentPaycode);
        getWePayApi().paycodeGenerate(request, payloads -> {
            // The auth flag is stored from every response before the status is checked, so the
            // offline path in postDisplayLayout sees the latest switch value.
            setPaycodeAuth(payloads.isPayCodeSwitch());
            if (NetworkApiStatus.SUCCESS == payloads.getStatus()
                    && payloads.isPayCodeSwitch()) {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "生成付款码内容成功");
                viewApi.postMoreButtonVisible(true);
                // Database writes are posted to the task loader thread rather than run inside the
                // response callback.
                WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> {
                    PaycodeSQLit sqLit = paycodeSqlite.get();
                    if (null == sqLit) {
                        return;
                    }

                    // Old rows are cleaned up only when a batch already existed or for a silent
                    // refresh. With skipCancel false, the old batch is deleted and false is passed
                    // to paycodeDeleteInvalid. With skipCancel true and a displayed paycode, the
                    // batch is kept and true is passed. With skipCancel true and no displayed
                    // paycode, the batch is deleted and false is passed.
                    if (!TextUtils.isEmpty(currentBatchId) || skipCancel) {
                        boolean hasDisplayPaycode = ObjectX.get(sqLit.paycodeCountByDisplay(), 0L) != 0L;
                        if (!hasDisplayPaycode || !skipCancel) {
                            ObjectX.get(sqLit.batchDeleteInvalid(currentBatchId), 0);
                        }
                        ObjectX.get(sqLit.paycodeDeleteInvalid(hasDisplayPaycode && skipCancel, new String[]{currentBatchId}), 0);
                    }
                    // A new id from UUIDUtils.getUUID16 links the new batch row to every paycode
                    // inserted below.
                    String batchId = UUIDUtils.getUUID16(getContext());
                    ObjectX.get(sqLit.batchInsert(new BatchEntity(KeyStorage.getInstance().getDeviceNumber(),
                            bundleDelegateProxy.getEvoke().getWallet().getMerchantId(),
                            batchId, payloads.getPayCodes().size(), payloads.getExpireTime(), payloads.getCreateTime(),
                            null, null), null), 0L);
                    List<BatchEntity> batBatchEntities = ObjectX.get(sqLit.batchListByNonInvalid(0, false, false), new ArrayList<>());
                    // Keep only the two newest batches
                    if (batBatchEntities.size() > 2) {
                        // Every entry from index 2 on is dropped; e.g. four batches delete the ids
                        // at positions 2 and 3 together with their paycodes, leaving the list's
                        // first two.
                        String[] batchIds = ListX.map(ListX.subList(batBatchEntities, 2, batBatchEntities.size()), BatchEntity::getBatchId)
                                .toArray(new String[]{});
                        ObjectX.get(sqLit.batchDeleteInvalid(batchIds), 0);
                        ObjectX.get(sqLit.paycodeDeleteInvalid(batchIds), 0);
                    }
                    // Each server code becomes a PaycodeEntity in the new batch, with the
                    // batch-wide show time and create time and its own expire time.
                    ObjectX.get(sqLit.paycodeInsert(
                            ListX.map(payloads.getPayCodes(), code -> new PaycodeEntity(
                                    -1L,
                                    KeyStorage.getInstance().getDeviceNumber(),
                                    bundleDelegateProxy.getEvoke().getWallet().getMerchantId(),
                                    batchId,
                                    bundleDelegateProxy.getEvoke().getWallet().getWalletId(),
                                    code.getCodeData(),
                                    payloads.getEachShowTime(), code.getExpireTime(), payloads.getCreateTime(),
                                    null, null)), insertedIds -> {
                                // After the insert, threshold 0 means any remaining filtered code,
                                // with no 5-minute flag set, selects the display fragment;
                                // otherwise the refresh fragment is shown.
                                Triple<BatchEntity, PaycodeEntity, Boolean> currentState = queryBatchState(0);
                                if (!currentState.getThird()) {
                                    viewApi.replaceFragment(new OwnPaycodeRefreshFragment());
                                } else {
                                    viewApi.replaceFragment(new OwnPaycodeDisplayFragment());
                                }
                            }
                    ), null);
                    handlerLoading(false);
                });
            } else if (NetworkApiStatus.SUCCESS == payloads.getStatus()
                    && !payloads.isPayCodeSwitch()) {
                viewApi.postMoreButtonVisible(false);
                viewApi.replaceFragment(new OwnPaycodeAuthFragment());
                handlerLoading(false);
            } else if (ErrorCode.EJ0000020 == payloads.getCode()) {
                viewApi.replaceFragment(new OwnPaycodeAuthFragment());
                handlerLoading(false);
            } else {
                // Debug builds put the error code before the cause; any other failure ends on the
                // refresh fragment.
                AndroidX.showToast(getContext(), WbxSdkConstants.GlobalConfig.isDebug()
                        ? String.format("%s %s", payloads.getCode(), payloads.getCause())
                        : payloads.getCause());
                viewApi.replaceFragment(new OwnPaycodeRefreshFragment());
                handlerLoading(false);
            }
        }, throwable -> {
            // An exception records a tracking point with its cause, then falls back to the refresh
            // fragment.
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "生成付款码内容失败", null, null,
                    MapX.toMap(new Pair<>("cause", throwable.getCause())));
            handlerLoading(false);
            viewApi.replaceFragment(new OwnPaycodeRefreshFragment());
            AndroidX.showToast(getContext(), throwable.getCause());
        });
    }

    /**
     * Returns the newest batch, its displayed paycode and a flag that there are enough codes. The
     * first entry of batchTableFetchList is taken as the newest batch; with no batch, the id is
     * empty and the lookups run against it. The flag is true only when the paycode count filtered
     * by the INVALID and USAGE conditions exceeds compareValue and batchTableHas5MinLastExpireTime
     * is false. Callers pass 5 before generating and 0 afterwards.
     */
    public final Triple<BatchEntity, PaycodeEntity, Boolean> queryBatchState(int compareValue) {
        PaycodeSQLit sqLit = paycodeSqlite.get();
        List<BatchEntity> batchList = ObjectX.get(sqLit.batchTableFetchList(0, false, false), new ArrayList<>());
        BatchEntity batchEntity = ListX.first(batchList);
        String batchId = batchEntity != null ? batchEntity.getBatchId() : "";
        boolean has5MinLastExpireTime = ObjectX.get(sqLit.batchTableHas5MinLastExpireTime(), Boolean.FALSE);
        Integer nonInvalidPaycodeCount = ObjectX.get(sqLit.paycodeCountByBatchIdWithStatus(batchId,
                new PaycodeStatusWhere(PaycodeStatus.INVALID, true),
                new PaycodeStatusWhere(PaycodeStatus.USAGE, true), true), 0);
        PaycodeEntity displayPaycode = ObjectX.get(sqLit.paycodeDisplayByBatchId(batchId), null);
        boolean showRefresh = nonInvalidPaycodeCount > compareValue && !has5MinLastExpireTime;
        return new Triple<>(batchEntity, displayPaycode, showRefresh);
    }

    /**
     * Stores when the free-password prompt was handled and how long to stay quiet. With
     * switchFreePaycode true that is 30 days in milliseconds: 86,400,000 × 30 = 2,592,000,000,
     * kept in long arithmetic by the 30L factor. Otherwise it is 0.
     */
    @Override
    public void addMarkFreePasswordAuthOpenTimestamp(boolean switchFreePaycode) {
        configPreferences.get()
                .edit()
                .putLong("SP_KEY_TOTAL_TIME", switchFreePaycode ? (1000 * 60 * 60 * 24) * 30L : 0L)
                .putLong(freePasswordAuthKey.get(), System.currentTimeMillis())
                .apply();
    }

    /**
     * Shows the free-password dialog when the wallet allows free password, it is not switched on,
     * and the quiet period has passed. Example: marked with true 10 days ago gives 864,000,000 ms
     * elapsed, below 2,592,000,000, so no dialog. Marked with false, totalTime is 0 and the dialog
     * shows on every check, as it does when nothing is stored.
     */
    @Override
    public void checkAuthFreePassword() {
        WalletSafetyBean walletSafetyBean = bundleDelegateProxy.getEvoke().getPlus().getWalletSafe();
        long authTimestamp = configPreferences.get().getLong(freePasswordAuthKey.get(), 0L);
        long currentTimestamp = System.currentTimeMillis();
        long intervalTime = currentTimestamp - authTimestamp;
        long totalTime = configPreferences.get().getLong("SP_KEY_TOTAL_TIME", 0L);
        if (walletSafetyBean.enableFreePassword() && !walletSafetyBean.switchFreePassword()
                && intervalTime >= totalTime) {
            viewApi.onShowFreePasswordAuthDialog();
        }
    }

    /**
     * Clears the batch and paycode tables and resets the auth flag on the loader thread, then runs
     * originBlocker on the UI thread, so the callback starts from empty tables.
     */
    @Override
    public void deleteTableWithRefreshOwnPaycode(Blocker originBlocker) {
        WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> {
            ObjectX.get(paycodeSqlite.get().batchClearRecord(), null);
            ObjectX.get(paycodeSqlite.get().paycodeClearRecord(), null);
            setPaycodeAuth(false);
            AndroidX.runOnUiThread(originBlocker);
        });
    }

    @Override
    public Long getPaycodeCountByNonUsageWithNonInvalid() {
        return ObjectX.get(paycodeSqlite.get().paycodeCountByNonUsageWithNonInvalid(), 0L);
    }

    @Override
    public OwnPaycodeApi getViewAPI() {
        return super.getViewAPI();
    }

    /**
     * Asks the server to close paycodes. On success it toasts, wipes local data and regenerates
     * through deleteTableWithRefreshOwnPaycode; its auth reset makes a later offline start show
     * the auth fragment.
     */
    public final void closePaycode() {
        handlerLoading(true);
        getWePayApi().paycodeClose(response -> {
            handlerLoading(true);
            if (NetworkApiStatus.SUCCESS == response.getStatus()) {
                AndroidX.showToast(getContext(), "已关闭付款码");
                deleteTableWithRefreshOwnPaycode(this::postPaycodeGenerate);
            } else {
                // On a failed status the spinner is cleared and the local cache is left as it is.
                handlerLoading(false);
                AndroidX.showToast(getContext(), WbxSdkConstants.GlobalConfig.isDebug()
                        ? String.format("关闭失败:%s:%s", response.getCode(), response.getCause())
                        : new StringBuilder("关闭失败 ").append(response.getCause()).toString());
            }

        }, throwable -> {
            handlerLoading(false);
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "关闭付款码失败", null, null,
                    MapX.toMap(new Pair<>("cause", throwable.getCause())));
            AndroidX.showToast(getContext(), throwable.getCause());
        });
    }

    /**
     * Per-wallet flag from WBX_CONFIG; it reads false until setPaycodeAuth has written it.
     */
    @Override
    public boolean isAuthPaycode() {
        return configPreferences.get().getBoolean(paycodeAuthKey.get(), false);
    }

    /**
     * Starts APP_PAY with a copy of the current evoke data that carries the token.
     */
    @Override
    public void launchAppPayBusiness(String token) {
        EvokeData evokeData = bundleDelegateProxy
                .getEvoke()
                .copy(MapX.toMap(new Pair<>("token", token)));
        ServiceManager.getHideApi().evoke(EvokeCode.APP_PAY, evokeData);
    }

    @Override
    public void launchCheckPasswordBusiness() {
        // Sets checkPaycodeType to CHECK_OPENING, the value postAvailableNetworkWithDisplayLayout
        // tests before calling paycodeOpen.
        EvokeData evokeData = bundleDelegateProxy.getEvoke().copy(MapX.toMap(new Pair<>("checkPaycodeType", CheckPaycodeType.CHECK_OPENING)));
        controllerDelegateProxy.pushBusiness(EvokeCode.CHECK_PASSWORD, evokeData)
                .nextBusiness();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On each network change the cache is checked with threshold 0, and the refresh fragment
        // is shown once no qualifying code is left; otherwise the current fragment stays.
        viewApi.getNetworkChangeCompatDelegate().setNetworkChange(() -> {
            Triple<BatchEntity, PaycodeEntity, Boolean> current = queryBatchState(0);
            if (!current.getThird()) {
                viewApi.replaceFragment(new OwnPaycodeRefreshFragment());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paycodeAuthKey.dispose();
        configPreferences.dispose();
        paycodeSqlite.dispose();
    }

    /**
     * Does nothing offline. Online with CHECK_OPENING, the password from the current payment data
     * opens the paycode. The response's switch is written back into the evoke data as ENABLE or
     * DISABLE and stored as the auth flag, and only ENABLE goes on to generate. Any other type
     * generates directly.
     */
    @Override
    public void postAvailableNetworkWithDisplayLayout() {
        if (NetUtils.isNetworkAvailable(getApplicationContext())) {
            EvokeData evokeData = bundleDelegateProxy.getEvoke();
            // 可用网络状态
            if (evokeData.getCheckPaycodeType()
                    == CheckPaycodeType.CHECK_OPENING) {
                String password = evokeData.getPlus().getCurrentPaymentData().getPassword();
                getWePayApi().paycodeOpen(new PaycodeOpenReq(password), response -> {
                    if (NetworkApiStatus.SUCCESS != response.getStatus()) {
                        handlerLoading(false);
                        AndroidX.showToast(getContext(), WbxSdkConstants.GlobalConfig.isDebug()
                                ? String.format("%s %s", response.getCode(), response.getCause())
                                : response.getCause());
                        viewApi.replaceFragment(new OwnPaycodeAuthFragment());
                    }
                    if (response.isPayCodeSwitch()) {
                        bundleDelegateProxy.updateBranchEvokeData(bundleDelegateProxy.getEvoke().copy(
                                MapX.toMap(new Pair<>("checkPaycodeType", CheckPaycodeType.ENABLE))));
                        postPaycodeGenerate();
                    } else {
                        bundleDelegateProxy.updateBranchEvokeData(bundleDelegateProxy.getEvoke().copy(
                                MapX.toMap(new Pair<>("checkPaycodeType", CheckPaycodeType.DISABLE))));
                    }
                    setPaycodeAuth(response.isPayCodeSwitch());
                }, throwable -> {
                    // Exceptions only track and toast; the shown fragment is left unchanged.
                    UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "开通付款码失败", null, null,
                            MapX.toMap(new Pair<>("cause", throwable.getCause())));
                    handlerLoading(false);
                    AndroidX.showToast(getContext(), throwable.getCause());
                });
            } else {
                postPaycodeGenerate();
            }
        }
    }

    /**
     * Offline, the fragment is chosen from local state: auth when no paycode auth is stored,
     * otherwise display or refresh depending on whether unused, non-invalid codes remain. It then
     * always calls postAvailableNetworkWithDisplayLayout, which returns at once while offline.
     */
    @Override
    public void postDisplayLayout() {
        if (!NetUtils.isNetworkAvailable(getApplicationContext())) {
            if (isAuthPaycode()) {
                WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> {
                    // The count is taken on the loader thread, waiting at most one second with 0
                    // as the fallback; the fragment switch is then posted to the UI thread.
                    long count = ObjectX.get(paycodeSqlite.get()
                            .paycodeCountByNonUsageWithNonInvalid(), 0L, 1L, TimeUnit.SECONDS);
                    AndroidX.runOnUiThread(() -> viewApi.replaceFragment(count > 0
                            ? new OwnPaycodeDisplayFragment()
                            : new OwnPaycodeRefreshFragment()));
                });
            } else {
                viewApi.replaceFragment(new OwnPaycodeAuthFragment());
            }
        }
        postAvailableNetworkWithDisplayLayout();
    }

    @Override
    public void postPaycodeGenerate() {
        postPaycodeGenerate(false);
    }

    @Override
    public void postPaycodeGenerate(boolean skipCancel) {
        // Returns quietly when offline, so callers that need a message, like the refresh fragment,
        // check the network first. A silent refresh (skipCancel true) shows no spinner.
        if (!NetUtils.isNetworkAvailable(getContext())) return;
        if (!skipCancel) handlerLoading(true);
        WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> generatePaycode(skipCancel));
    }

    @Override
    public void setPaycodeAuth(boolean value) {
        // Written with apply, so the disk write is asynchronous while later reads through
        // SharedPreferences already see the new value.
        configPreferences.get()
                .edit()
                .putBoolean(paycodeAuthKey.get(), value)
                .apply();
    }

    @Override
    public void showPaycodeCloseAlertDialog() {
        // The custom layout is set after show, replacing the standard alert body, and the plain
        // ColorDrawable replaces the default window background. The negative-id button confirms
        // and calls closePaycode; the positive-id button only dismisses.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setContentView(R.layout.wbx_sdk_dialog_ios_theme);
        TextView textView = (TextView) dialog.findViewById(R.id.iosTipTv);
        textView.setText("确认暂停使用付款功能?");
        ViewX.setOnClickRestrictedListener(v -> {
            dialog.dismiss();
            closePaycode();
        }, dialog.findViewById(R.id.iosNegativeBtn));
        ViewX.setOnClickRestrictedListener(v -> dialog.dismiss(), dialog.findViewById(R.id.iosPositiveBtn));
    }
}
