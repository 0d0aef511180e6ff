/*
 * Loads the cards shown by the paycode card picker. When a network connection is active, it
 * queries the server, replaces the local card cache with the response and shows that list. When
 * offline, it reads the cached list instead. The cache is tied to the current wallet id, is
 * created on first use and is disposed in onDestroy. A response that arrives after disposal is
 * dropped.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.app.Activity;
import android.net.NetworkInfo;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.EncryptionReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.paycode.PaycodeSQLit;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.network.WbxNetwork;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.property.Lazy;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class PayCardListPresenter extends AbstractWbxMixinDelegatePresenter<PayCardListApi>
        implements PayCardListPresenterApi {

    /**
     * Created lazily so the storage is opened for the wallet that is current when cards are first
     * needed.
     */
    public final Lazy<PaycodeSQLit> cardStorage = new Lazy<>(
            () -> PaycodeSQLit.getInstance(KeyStorage.getInstance().getWallet().getWalletId()));

    @Override
    public void httpRequestPaycodeQueryPaymentModelList() {

        handlerLoading(true);

        NetworkInfo info = WbxNetwork.getInstance().getConnectivityManager().getActiveNetworkInfo();

        if (null != info && info.isConnected()) {
            getWePayApi().paycodeQueryPaymentModelList(EncryptionReq.enable(), resp -> {

                handlerLoading(false);

                // The presenter has been destroyed; the response is ignored once the spinner has
                // been hidden.
                if (cardStorage.isDispose()) {
                    return;
                }

                if (NetworkApiStatus.SUCCESS == resp.getStatus()) {

                    List<CardBean> cards = resp.getBindCards();

                    // 先清掉本地卡记录，再写入新的卡列表
                    FutureTask clearTask = cardStorage.get().cardClearRecord();

                    FutureTask insertTask = cardStorage.get().cardInsert(cards, null);

                    // Waits up to 200 ms each for the clear and then the insert on the loader
                    // handler, keeping the callback free; the list is shown from the response
                    // whatever the write outcome.
                    WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> {
                        ObjectX.get(clearTask, 0, 200L, TimeUnit.MILLISECONDS);
                        ObjectX.get(insertTask, null, 200L, TimeUnit.MILLISECONDS);
                    });

                    viewApi.onInjectAdapterData(cards);

                } else { //失败
                    // A non-success status shows its cause as a toast, while transport errors go
                    // to handleFailure.
                    AndroidX.showToast(getContext(), resp.getCause());
                }
            }, this::handleFailure);
        } else {// 无网络，读取本地缓存

            Future<List<CardBean>> task = cardStorage.get().getCardList();

            WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> {
                // A read that fails or exceeds 200 ms yields an empty list, so the view still gets
                // the add entry; the result is then passed back to the UI thread.
                List<CardBean> cached = ObjectX.get(task, Collections.emptyList(), 200L, TimeUnit.MILLISECONDS);

                ((Activity) getContext()).runOnUiThread(() -> {
                    viewApi.onInjectAdapterData(cached);

                    // This path hides the spinner directly instead of through handlerLoading.
                    LoadingTip.getInstance().hide((Activity) getContext());
                });
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cardStorage.dispose();
    }
}
