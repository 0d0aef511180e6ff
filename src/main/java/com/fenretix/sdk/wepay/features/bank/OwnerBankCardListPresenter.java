/*
 * Declares the card list presenter's calls: the adapter the list displays and fetching the user's
 * full card list.
 */
package com.fenretix.sdk.wepay.features.bank;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;

@PresenterAPI
public interface OwnerBankCardListPresenter {

    RecyclerView.Adapter<?> getAdapter();

    /**
     * 查询全部银行卡列表
     */
    @UiThread
    void onHttpFetchAllCardList();
}
