/*
 * Declares the presenter call that submits a prepared one-step bank card binding request.
 */
package com.fenretix.sdk.wepay.features.bank;

import com.fenretix.sdk.wepay.domain.req.OneStepBindBankCardRequestReq;
import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;

@PresenterAPI
public interface AddBankCardNoneCardNumberPresenter {

    void onHttpOneStepBindBankCard(OneStepBindBankCardRequestReq oneStepBindBankCardRequestReq);

}
