/*
 * Turns evoke calls into notifications: a request map becomes an EvokeData, and each EvokeData is
 * sent, paired with its EvokeCode, to the observers registered on this Observable.
 */
package com.fenretix.sdk.wepay.kernel.api;

import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.wepay.kernel.biz.BusinessObserver;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;

import java.util.Map;
import java.util.Observable;

class HideApiServiceObservable extends Observable implements HideApiService {

    // 是否显示聚合支付结果页
    public boolean needDisplayPaymentResultPage;

    /**
     * BusinessObserver's singleton is registered at construction, so it receives every evoke sent
     * through this object.
     */
    public HideApiServiceObservable() {
        addObserver(BusinessObserver.getInstance());
    }

    @Override
    public void setNeedDisplayAppPayPaymentResultPage(boolean needDisplayAppPayPaymentResultPage) {
        this.needDisplayPaymentResultPage = needDisplayAppPayPaymentResultPage;
    }

    @Override
    public void evoke(String action, EvokeCode mode, Map<String, String> requestParams) {
        // 如果没有设置RequestId,则sdk随机生成
        String requestId = requestParams.get("requestId");

        if (TextUtils.isEmpty(requestId)) {
            requestId = KeyStorage.getRandomRequestId();
        }

        // The wallet is read from KeyStorage at call time, and the result-page flag's current
        // value is copied in.
        EvokeData evokeData = new EvokeData(KeyStorage.getInstance().getWallet(), action, requestId, needDisplayPaymentResultPage);
        evoke(mode, evokeData);
    }

    @Override
    public void evoke(EvokeCode evokeCode, EvokeData evokeData) {
        // Observable skips notification unless setChanged is called first, so this step must come
        // before notifyObservers.
        setChanged();
        notifyObservers(new Pair<>(evokeCode, evokeData));
    }
}
