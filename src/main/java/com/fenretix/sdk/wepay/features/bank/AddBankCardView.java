/*
 * Declares the two view callbacks the presenter uses to flag the card number or phone input as
 * wrong.
 */
package com.fenretix.sdk.wepay.features.bank;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface AddBankCardView extends AbstractWbxMixinDelegateViewApi {
	void onEffectErrorTipAddBankCardNumber();
	
	void onEffectErrorTipAddBankPhoneNumber();
}
