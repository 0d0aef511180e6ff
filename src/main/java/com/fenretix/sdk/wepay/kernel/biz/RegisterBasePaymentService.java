/*
 * Payment services run the parent step and then open FundsConfirmationActivity, handing the
 * navigation to AndroidX.runOnUiHandlerThread instead of running it inline; no page-name tracking
 * point is sent.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import com.fenretix.sdk.wepay.features.funds.FundsConfirmationActivity;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.utils.extentions.AndroidX;

public abstract class RegisterBasePaymentService extends RegisterBaseService {

    private void openFundsConfirmation() {
        Navigation.toActivity(getContext(), FundsConfirmationActivity.class, originEvokeCode, node, getExtrasIntent());
    }

    @Override
    public void handleBusiness() {
        super.handleBusiness();
        AndroidX.runOnUiHandlerThread(this::openFundsConfirmation);
    }
}
