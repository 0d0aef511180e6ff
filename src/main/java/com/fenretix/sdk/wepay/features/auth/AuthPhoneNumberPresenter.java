/*
 * Declares what the phone verification screen of the bank card binding flow can ask for: store the
 * card expiry, security code and SMS code, start the SMS cooldown, and send the bind-card SMS
 * requests.
 */
package com.fenretix.sdk.wepay.features.auth;

import android.text.Editable;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;

/** 手机号码验证， 绑定银行卡流程发送短信 */
@PresenterAPI
public interface AuthPhoneNumberPresenter {

    void setCreditCardEffectiveDate(Editable s);

    void setCreditCardSecurityCode(Editable s);

    void setSmsCode(Editable s);

    void startSmsCodeCoolTimer();

    void onHttpSubmitNewBankCardBind();

    void onHttpFetchSmsCodeForAlreadyBoundBankCard();

    void onHttpFetchSmsCodeForNewBankCardBind();

    void onHttpSubmitAlreadyBoundBankCard();
}
