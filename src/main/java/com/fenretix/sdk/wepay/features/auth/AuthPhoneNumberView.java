/*
 * Declares the callbacks the phone verification presenter uses to refresh the submit button and
 * flag the expiry, security code, SMS code or missing-SMS-request input.
 */
package com.fenretix.sdk.wepay.features.auth;

import com.fenretix.sdk.wepay.features.SmsAuthCodeCoolTimeApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

/** 手机号码验证， 绑定银行卡流程发送短信 */
@ViewAPI
public interface AuthPhoneNumberView extends SmsAuthCodeCoolTimeApi {

    void checkSubmitBtnEnableState();

    /** 新增信用卡-有效期提示 */
    void onEffectErrorTipYYMM();

    void onEffectErrorTipSecurityCode();

    void onEffectErrorTipSmsCode();

    void onEffectErrorTipRequestSmsCode();
}
