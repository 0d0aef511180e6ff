/*
 * Contract the card-list activity uses to request its card list.
 */
package com.fenretix.sdk.wepay.features.paycode;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;

@PresenterAPI
interface PayCardListPresenterApi {

    void httpRequestPaycodeQueryPaymentModelList();

}
