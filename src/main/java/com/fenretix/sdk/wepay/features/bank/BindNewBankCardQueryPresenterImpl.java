/*
 * Runs the bind-card result query for its screen and records the latest outcome. Starting a query
 * first reports NONE. queryBindResult then polls the API once a second while the bind is still
 * processing, and finishes with SUCCESS, TIMEOUT or FAILED through notifyCallback. notifyCallback
 * stores the status that getStatus returns. On success the branch evoke data is replaced with a
 * copy that carries the new card id and a result label.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.BindQueryResultReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.features.bank.BindNewBankCardQueryView.Status;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.CurrentPaymentData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.network.WePayApi;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BindNewBankCardQueryPresenterImpl extends AbstractWbxMixinDelegatePresenter<BindNewBankCardQueryView> implements BindNewBankCardQueryPresenter {

    /**
     * The last status passed to notifyCallback; it starts as NONE.
     */
    public Status status = Status.NONE;

    /**
     * True from the first request until a final outcome, including the one-second gaps between
     * retries, so onHttpFetchBindCardResult ignores repeated calls during that time.
     */
    public boolean isQuerying;

    /**
     * count is the number of retries left; each PROCESS response with count above zero schedules
     * another call with count minus one.
     */
    public final void queryBindResult(int count) {
        // The business type is the name of the origin evoke code's auth type, or empty when that
        // is null; the forgotten-password flow overrides it.
        String businessType = ObjectX.safeRun(bundleDelegateProxy.getOriginEvokeCode().toAuthType(), Enum::name, StringX.empty());
        if (bundleDelegateProxy.getEvoke().getCheckPwdType() == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
            businessType = "FORGETPASSWORD";
        }
        String bindCardId = bundleDelegateProxy.getEvoke().getPlus().getCurrentPaymentData().getBindCardId();
        WePayApi wePayApi = getWePayApi();
        // Without an API client the query fails at once, with no message.
        if (wePayApi == null) {
            isQuerying = false;
            notifyCallback(Status.FAILED, null);
            return;
        }
        isQuerying = true;
        wePayApi.bindQueryResult(new BindQueryResultReq(bindCardId, businessType), resp -> {
            Status curStatus;
            // Both the call status and the bind status must be SUCCESS.
            if (resp.getStatus() == NetworkApiStatus.SUCCESS && resp.getBindStatus() == NetworkApiStatus.SUCCESS) {
                isQuerying = false;
                List<Pair<String, Object>> pairList = new ArrayList<>();
                // Only the forgotten-password flow passes the returned token on.
                if (bundleDelegateProxy.getEvoke().getCheckPwdType() == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
                    pairList.add(new Pair<>("token", resp.getToken()));
                }
                EvokeData evoke = bundleDelegateProxy.getEvoke();
                CurrentPaymentData paymentData = evoke.getPlus().getCurrentPaymentData();
                // Builds nested copies: payment data with the returned bindCardId, then plus data
                // that holds it, then the evoke with plus, the result label and any token; the
                // result becomes the branch evoke data that the activity reads.
                paymentData = paymentData.copy(MapX.toMap(new Pair<>("bindCardId", resp.getBindCardId())));
                EvokePlusData data = evoke.getPlus().copy(MapX.toMap(new Pair<>("currentPaymentData", paymentData)));
                pairList.addAll(Arrays.asList(
                        new Pair<>("plus", data),
                        new Pair<>("cashCounterResultLabel", getContext().getString(R.string.wbx_sdk_you_have_added_hint) + resp.getBankName() + resp.getCardTypeDesc())
                ));
                EvokeData evokeData = evoke.copy(MapX.toMap(pairList));
                bundleDelegateProxy.updateBranchEvokeData(evokeData);
                curStatus = Status.SUCCESS;
            } else if (resp.getStatus() == NetworkApiStatus.SUCCESS && resp.getBindStatus() == NetworkApiStatus.PROCESS) {
                // Starting from 5, the calls run with count 5, 4, 3, 2, 1 and 0, which is six
                // requests one second apart; a PROCESS answer at 0 ends as TIMEOUT.
                if (count > 0) {
                    AndroidX.runOnUiThread(() -> queryBindResult(count - 1), 1000L);
                    return;
                }
                isQuerying = false;
                curStatus = Status.TIMEOUT;
            } else {
                isQuerying = false;
                // Any other status fails, using the server's cause as the message the screen
                // shows.
                notifyCallback(Status.FAILED, resp.getCause());
                return;
            }
            notifyCallback(curStatus, null);
        }, failure -> {
            isQuerying = false;
            // Transport failures go to the shared failure handler first; the screen then gets
            // FAILED with no message and shows its default text.
            handleFailure(failure);
            notifyCallback(Status.FAILED, null);
        });
    }

    public final void notifyCallback(Status status, @Nullable String message) {
        // The status is stored before the view is notified, so getStatus already matches what the
        // view shows.
        this.status = status;
        viewApi.onBindNewBankCardQuery(status, message);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The query starts as soon as the presenter is created.
        onHttpFetchBindCardResult();
    }

    /**
     * 查询绑卡结果，处理中时每秒重试，最多重试5次
     */
    @Override
    public void onHttpFetchBindCardResult() {
        if (isQuerying) {
            return;
        }
        // Reports NONE first, so the screen shows the spinner and back asks for confirmation, then
        // allows up to five retries.
        AndroidX.runOnUiThread(() -> {
            notifyCallback(Status.NONE, null);
            queryBindResult(5);
        }, true);
    }
}
