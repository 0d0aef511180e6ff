/*
 * Declares the presenter operations the add-bank-card screen calls, from the input setters to the
 * three network requests.
 */
package com.fenretix.sdk.wepay.features.bank;

import com.fenretix.sdk.wepay.domain.bean.BankCardInfoResultBean;
import com.fenretix.sdk.wepay.domain.bean.NoneCardNumberBankListBean;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;

@PresenterAPI
public interface AddBankCardPresenter {
    boolean allowCredit();

    String getDefaultPhoneNumber();

    void setAddBankCardNumber(CharSequence text);

    void setAddBankPhoneNumber(CharSequence text);

    /**
     * The second callback runs when the bank list request fails or returns no banks.
     */
    void onHttpListBanks(Consumer<NoneCardNumberBankListBean> resultSuccess, Blocker resultFailOrEmpty);

    void onHttpQueryBankCard(String newBankCardNo, Consumer<BankCardInfoResultBean> resultSuccess, Consumer<Failure> resultFail);

    /**
     * Uses the values last given to the two setters.
     */
    void onHttpSubmitBindCardData();
}
