/*
 * Shows the user's own payment code and polls the server for an order token tied to that code.
 * postDisplayPaycode runs on the task loader handler: it picks the first code that is neither used
 * nor invalid from the local database, marks that code and its batch as displayed, asks for a new
 * batch when few codes remain, and starts polling. Polling reschedules itself on the main-thread
 * handler at retryInterval until onTokenResult closes the screen, hands a token to the injected
 * paycode presenter, or resets the tables. The queryingOrderToken, currentPaycode and
 * pendingBatchId fields are shared across those threads, and injectOwnPaycodePresenterApi must run
 * before a display or token result uses paycodePresenterApi.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.bean.PaycodeTokenBean;
import com.fenretix.sdk.wepay.domain.req.EncryptionReq;
import com.fenretix.sdk.wepay.domain.req.PaycodeQueryOrderTokenReq;
import com.fenretix.sdk.wepay.features.AbstractWbxPresenter;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListenerAdapter;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.EvokeResultMonitor;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.paycode.BatchStatus;
import com.fenretix.sdk.wepay.kernel.biz.paycode.PaycodeEntity;
import com.fenretix.sdk.wepay.kernel.biz.paycode.PaycodeSQLit;
import com.fenretix.sdk.wepay.kernel.biz.paycode.PaycodeStatus;
import com.fenretix.sdk.wepay.kernel.biz.paycode.PaycodeStatusWhere;
import com.fenretix.sdk.wepay.kernel.installer.ActivityCompatLifecycleCallbacks;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.network.WbxNetwork;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.utlis.NetUtils;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.AppLifecycleCallbacks;
import com.fenretix.utils.EhkInstaller;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.property.Delegates;
import com.fenretix.utils.property.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class OwnPaycodeDisplayPresenter
    extends AbstractWbxPresenter<OwnPaycodeDisplayApi> implements OwnPaycodeDisplayPresenterApi, ActivityCompatLifecycleCallbacks, AppLifecycleCallbacks {

    /**
     * Static, so the throttle is shared by every instance; it starts at 0, so the first 60-second
     * check in postDisplayPaycode passes.
     */
    public static long lastGenerateTime;

    /**
     * Resolved on first use from the wallet id of the wallet held by KeyStorage at that moment.
     */
    public final Lazy<PaycodeSQLit> paycodeDatabase = new Lazy<>(
        () -> PaycodeSQLit.getInstance(KeyStorage.getInstance()
            .getWallet()
            .getWalletId()));
    public final Lazy<Handler> mainHandler = new Lazy<>(() -> new Handler(Looper.getMainLooper()));
    /**
     * Polling delay in milliseconds, starting at 5000; the check passed in returns true only for
     * new values above 1000.
     */
    public final Delegates<Long> retryInterval = new Delegates<>(5000L, (o, n) -> n > 1000L);
    /**
     * Volatile because postDisplayPaycode sets and reads it on the task loader thread, while
     * restartQueryPaycodeOrderTokenHandlerMessages reads it on the caller's thread.
     */
    public volatile boolean queryingOrderToken = false;
    /**
     * Batch recorded when a new generation starts; postDeleteInvalidPaycode treats an empty or
     * null value as no pending batch.
     */
    public String pendingBatchId;
    public PaycodeEntity currentPaycode;
    public OwnPaycodePresenterApi paycodePresenterApi;
    /**
     * Removes itself first so it acts on one result only, backs out of the barcode and QR
     * activities if they are open, stops polling, and closes the APP_PAY activities and this
     * screen.
     */
    public final OnEvokeResultListenerAdapter evokeResultListener = new OnEvokeResultListenerAdapter() {

        @Override
        public void onAppPayResult(Status status, String message) {
            EvokeResultMonitor.getInstance()
                .removeOnEvokeResultListener(evokeResultListener);

            ObjectX.safeRun(WbxContext.getInstance()
                    .findActivity(PayBarcodeLandActivity.class),
                ComponentActivity::onBackPressed);
            ObjectX.safeRun(WbxContext.getInstance()
                    .findActivity(PayQrcodeActivity.class),
                ComponentActivity::onBackPressed);

            // Pending polls are dropped so none fires after the screens have closed.
            mainHandler.get()
                .removeCallbacksAndMessages(null);
            WbxContext.getInstance()
                .finishActivity(EvokeCode.APP_PAY.getClasses());
            viewApi.finishOwnPaycodeActivity();
        }
    };


    /**
     * Each of the three registrations here is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        EvokeResultMonitor.getInstance()
            .addOnEvokeResultListener(evokeResultListener);
        WbxContext.getInstance()
            .registerActivityCompatLifecycleCallbacks(this);
        EhkInstaller.addAppLifecycleCallbacks(this);
    }


    /**
     * Returning to the foreground marks the displayed code invalid and shows the next one.
     */
    @Override
    public void onAppForeground() {
        postUpdateDisplayPaycode();
    }


    @Override
    public void onAppBoot() {

    }


    @Override
    public void onAppBackground() {

    }


    @Override
    public void onAppTermination() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending polls are cleared and the handler disposed; every reschedule path checks
        // isDispose, so none of them posts after this.
        if (!mainHandler.isDispose()) {
            mainHandler.get()
                .removeCallbacksAndMessages(null);
            mainHandler.dispose();
        }

        EvokeResultMonitor.getInstance()
            .removeOnEvokeResultListener(evokeResultListener);
        WbxContext.getInstance()
            .unregisterActivityCompatLifecycleCallbacks(this);
        EhkInstaller.removeAppLifecycleCallbacks(this);
    }


    /**
     * Branches are tried in order: a successful result with password-free orders returns them and
     * closes; a successful result with a token returns the merchant order id, starts app pay and
     * shows the next code; a success with the paycode switch off clears the tables and
     * regenerates; error EJ0000020 clears the tables and shows the auth fragment; anything else
     * polls again.
     */
    private void onTokenResult(PaycodeTokenBean result) {
        if (NetworkApiStatus.SUCCESS==result.getStatus() && !result.getPasswordFreeOrderList()
            .isEmpty()) {
            mainHandler.get()
                .removeCallbacksAndMessages(null);

            WbxContext.getInstance()
                .setResultObject(result.getJsonStringForPasswordFreeOrderList());
            viewApi.finishOwnPaycodeActivity();
        } else if (NetworkApiStatus.SUCCESS==result.getStatus() && !TextUtils.isEmpty(result.getToken())) {
            mainHandler.get()
                .removeCallbacksAndMessages(null);

            WbxContext.getInstance()
                .setResultObject(result.getJsonStringForMerchantOrderId());
            paycodePresenterApi.launchAppPayBusiness(result.getToken());
            // The shown code now belongs to an order, so the next one is displayed.
            postUpdateDisplayPaycode();
        } else if (NetworkApiStatus.SUCCESS==result.getStatus() && !result.isPayCodeSwitch()) {
            paycodePresenterApi.deleteTableWithRefreshOwnPaycode(() -> paycodePresenterApi.postPaycodeGenerate());
        } else if (ErrorCode.EJ0000020 == result.getCode()) {
            paycodePresenterApi.deleteTableWithRefreshOwnPaycode(() -> paycodePresenterApi.getViewAPI()
                .replaceFragment(new OwnPaycodeAuthFragment()));
        } else {
            // The server sets the next delay; for example 3000 passes the field's check and the
            // next poll runs 3 s later, while 500 fails that check.
            retryInterval.set(result.getNextInterval());
            if (!mainHandler.isDispose()) {
                mainHandler.get()
                    .removeCallbacksAndMessages(null);
                mainHandler.get()
                    .postDelayed(this::fetchQueryPaycodeOrderToken, retryInterval.get());
            }
        }
    }


    /**
     * A failed request is retried at the current interval, which stays unchanged.
     */
    private void onTokenFailure(Failure value) {
        if (!mainHandler.isDispose()) {
            mainHandler.get()
                .removeCallbacksAndMessages(null);
            mainHandler.get()
                .postDelayed(this::fetchQueryPaycodeOrderToken, retryInterval.get());
        }
    }


    @Override
    public void injectOwnPaycodePresenterApi(OwnPaycodePresenterApi paycodePresenterApi) {
        this.paycodePresenterApi = paycodePresenterApi;
    }


    /**
     * The flag is set before the checks, so postDisplayPaycode will not start a second loop; when
     * there is no current code it returns with the flag still set.
     */
    @Override
    public void fetchQueryPaycodeOrderToken() {
        if (viewApi.isDestroy()) {
            return;
        }

        queryingOrderToken = true;

        // Without an enabled certificate, no request is sent and the same check runs again after
        // retryInterval.
        if (!KeyStorage.getInstance()
            .enableCert()) {
            if (!mainHandler.isDispose()) {
                mainHandler.get()
                    .removeCallbacksAndMessages(null);
                mainHandler.get()
                    .postDelayed(this::fetchQueryPaycodeOrderToken, retryInterval.get());
            }
            return;
        }

        if (currentPaycode == null) {
            return;
        }

        // The request carries only the wallet id of the displayed code; the result or failure
        // decides whether polling continues.
        getWePayApi().paycodeQueryOrderToken(new PaycodeQueryOrderTokenReq(currentPaycode.getWalletId()),
            this::onTokenResult,
            this::onTokenFailure);
    }


    @Override
    public PaycodeEntity getCurrentPaycode() {
        return currentPaycode;
    }


    /**
     * Resumes only a loop that fetchQueryPaycodeOrderToken has already started, and only while the
     * handler is not disposed.
     */
    @Override
    public void restartQueryPaycodeOrderTokenHandlerMessages() {
        if (queryingOrderToken && !mainHandler.isDispose()) {
            mainHandler.get()
                .removeCallbacksAndMessages(null);
            mainHandler.get()
                .postDelayed(this::fetchQueryPaycodeOrderToken, retryInterval.get());
        }
    }


    @Override
    public void stopQueryPaycodeOrderTokenHandlerMessages() {
        if (!mainHandler.isDispose()) {
            mainHandler.get()
                .removeCallbacksAndMessages(null);
        }
    }


    /**
     * Runs on the task loader thread and dereferences currentPaycode, so a code must be displayed
     * first.
     */
    @Override
    public void postDeleteInvalidPaycode() {
        WbxContext.getInstance()
            .getEhkTaskLoaderHandler()
            .post(() -> {
                if (!TextUtils.isEmpty(pendingBatchId)) {
                    Integer whenClause = ObjectX.get(paycodeDatabase.get()
                        .paycodeCountByBatchId(pendingBatchId), 0);
                    // Example: a pending batch with one code whose USAGE count is also 1 is
                    // deleted with its codes; a batch of 2 is left alone.
                    if (whenClause == 1) {
                        Integer usage = ObjectX.get(paycodeDatabase.get()
                            .paycodeCountByBatchIdWithStatus(pendingBatchId, PaycodeStatus.USAGE, false), 0);
                        if (whenClause.equals(usage)) {
                            ObjectX.get(paycodeDatabase.get()
                                .batchDeleteInvalid(pendingBatchId), 0);
                            ObjectX.get(paycodeDatabase.get()
                                .paycodeDeleteInvalid(new String[]{pendingBatchId}), 0);
                            pendingBatchId = "";
                        }
                    }
                }

                // The displayed code is always marked USAGE, even when no pending batch exists.
                ObjectX.get(paycodeDatabase.get()
                    .paycodeUpdateById(PaycodeStatus.USAGE, currentPaycode.getId()), 0);
            });
    }


    @Override
    public void postDisplayPaycode() {
        WbxContext.getInstance()
            .getEhkTaskLoaderHandler()
            .post(() -> {
                if (viewApi.isDestroy()) {
                    return;
                }

                // Expired codes are cleared before the next one is selected, so an expired code is
                // never picked.
                ObjectX.get(paycodeDatabase.get()
                    .paycodeCheckExpireTime(), 0);

                // Asks for one code and takes the first; null means none is available.
                currentPaycode = ListX.first(ObjectX.get(paycodeDatabase.get()
                    .paycodeListByOrderAesWithNonUsageWithNonInvalid(1), new ArrayList<>()));

                // Resetting the flag lets the next available code start polling again.
                if (currentPaycode == null) {
                    queryingOrderToken = false;
                    AndroidX.runOnUiThread(() -> viewApi.postClearCodeImage());
                    return;
                }

                if (!queryingOrderToken) {
                    fetchQueryPaycodeOrderToken();
                }

                ObjectX.get(paycodeDatabase.get()
                    .batchUpdateStatus(BatchStatus.DISPLAY, currentPaycode.getBatchId()), 0);
                ObjectX.get(paycodeDatabase.get()
                    .paycodeUpdateByIdWithStatus(PaycodeStatus.DISPLAY, currentPaycode.getId()), 0);

                // Counts the current batch's codes under the INVALID and USAGE conditions, and
                // checks whether any batch is within five minutes of its last expiry.
                Boolean fiveMinuteRemaining = ObjectX.get(paycodeDatabase.get()
                    .batchTableHas5MinLastExpireTime(), false);
                Integer whenClause = ObjectX.get(paycodeDatabase.get()
                    .paycodeCountByBatchIdWithStatus(currentPaycode.getBatchId(),
                        new PaycodeStatusWhere(PaycodeStatus.INVALID, true),
                        new PaycodeStatusWhere(PaycodeStatus.USAGE, true),
                        true), 0);

                long currentTimeMillis = System.currentTimeMillis();
                // Example: a count of 4 with the last generation 30 s ago skips; 70 s ago it
                // generates and records this batch as pending.
                if (NetUtils.isNetworkAvailable(getContext()) &&
                    (whenClause < 6 || fiveMinuteRemaining) &&
                    currentTimeMillis - lastGenerateTime >= 60000L
                ) {
                    pendingBatchId = currentPaycode.getBatchId();
                    lastGenerateTime = currentTimeMillis;
                    paycodePresenterApi.postPaycodeGenerate(true);
                }

                viewApi.postDisplayPaycode(currentPaycode);
            });
    }


    /**
     * Queued on the same handler ahead of postDisplayPaycode's task, so the displayed code is
     * marked invalid before the next one is chosen.
     */
    @Override
    public void postUpdateDisplayPaycode() {
        WbxContext.getInstance()
            .getEhkTaskLoaderHandler()
            .post(() -> ObjectX.get(paycodeDatabase.get()
                .paycodeUpdateDisplayToInvalid(), 0));
        postDisplayPaycode();
    }


    /**
     * With a connection, fetches the bound cards, replaces the local card table, drops a cached
     * card that is no longer bound and sets the first card as default; offline, it uses the stored
     * cards.
     */
    @Override
    public void httpRequestPaycodeQueryPaymentModelList() {
        ConnectivityManager manager = WbxNetwork.getInstance()
            .getConnectivityManager();
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {

            // Shown only on the connected path; both the response and the error callbacks hide it.
            LoadingTip.getInstance()
                .show((Activity) getContext());
            getWePayApi().paycodeQueryPaymentModelList(EncryptionReq.enable(),
                respBean -> {
                    LoadingTip.getInstance()
                        .hide((Activity) getContext());

                    if (NetworkApiStatus.SUCCESS==respBean.getStatus()) {
                        List<CardBean> bindCardBeans = respBean.getBindCards();
                        // Both database tasks start at once; the handler task waits at most 200 ms
                        // for each.
                        Future<Integer> deleteTaskFuture = paycodeDatabase.get()
                            .cardClearRecord();
                        Future<Void> insertTaskFuture = paycodeDatabase.get()
                            .cardInsert(bindCardBeans, null);
                        WbxContext.getInstance()
                            .getEhkTaskLoaderHandler()
                            .post(() -> {
                                ObjectX.get(deleteTaskFuture, 0, 200, TimeUnit.MILLISECONDS);
                                ObjectX.get(insertTaskFuture, null, 200, TimeUnit.MILLISECONDS);
                            });

                        // A cached card is kept only if an equal card is still in the returned
                        // list.
                        CardBean cache = WbxContext.getInstance()
                            .getCacheOwnPayCodeCardBean();
                        if (cache != null) {
                            CardBean cacheBean = ListX.find(bindCardBeans, card -> card.equals(cache));
                            if (cacheBean == null) {
                                WbxContext.getInstance()
                                    .setCacheOwnPayCodeCardBean(null);
                            }
                        }

                        // An empty list leaves the current default card unchanged.
                        if (!bindCardBeans.isEmpty()) {
                            viewApi.setDefaultBindCard(bindCardBeans.get(0));
                        }
                    } else {
                        AndroidX.showToast(getContext(), respBean.getCause());
                    }
                }, error -> {
                    LoadingTip.getInstance()
                        .hide((Activity) getContext());
                    AndroidX.showToast(getContext(), error.getCause());
                });
        } else {
            // Offline path: the stored list is read on the task loader thread, waiting at most 200
            // ms, with an empty list as fallback.
            Future<List<CardBean>> futureCards = paycodeDatabase.get()
                .getCardList();
            WbxContext.getInstance()
                .getEhkTaskLoaderHandler()
                .post(() -> {
                    List<CardBean> cards = ObjectX.get(futureCards,
                        Collections.emptyList(),
                        200,
                        TimeUnit.MILLISECONDS);
                    if (!cards.isEmpty()) {
                        viewApi.setDefaultBindCard(cards.get(0));
                    }
                });
        }

    }
}
