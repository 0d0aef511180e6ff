/*
 * Declares what the bind-result screen calls on its presenter: start a limited result query and
 * read the current status.
 */
package com.fenretix.sdk.wepay.features.bank;

import androidx.annotation.UiThread;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;

@PresenterAPI
public interface BindNewBankCardQueryPresenter {

    /**
     * 查询绑卡结果，查询有次数和时间间隔限制
     */
    @UiThread
    void onHttpFetchBindCardResult();

    @UiThread
    BindNewBankCardQueryView.Status getStatus();
}
