/*
 * Declares the single request that starts an agreement query for a bank code.
 */
package com.fenretix.sdk.wepay.features.agreement;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;

@PresenterAPI
public interface AgreementListPresenter {
    void onHttpAgreementQuery(String bankCode);
}
