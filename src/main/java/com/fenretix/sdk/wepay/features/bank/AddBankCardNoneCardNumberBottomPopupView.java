/*
 * Constants for the no-card-number bottom popup: the one-step bind callback URL, the request code
 * a result must match, and the bank-bean extra key.
 */
package com.fenretix.sdk.wepay.features.bank;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface AddBankCardNoneCardNumberBottomPopupView extends AbstractWbxMixinDelegateViewApi {

    String CALLBACK_URL = "provider://payment-sdk.example/addBankCard/noneCardNumber/callback";

    int REQUEST_CODE = 2132;

    String KEY_BEAN = "KEY_BEAN";

}
