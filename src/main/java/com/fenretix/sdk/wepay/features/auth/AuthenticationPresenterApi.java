/*
 * Calls the authentication screen makes on its presenter: pushing edited ID and SMS code values,
 * starting the SMS cooldown, and triggering the SMS request and the certificate or authentication
 * request.
 */
package com.fenretix.sdk.wepay.features.auth;

import android.text.Editable;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;

@PresenterAPI
public interface AuthenticationPresenterApi {

    /**
     * 发送短信验证码
     */
    void onHttpFetchSmsCode();

    /**
     * 安装证书
     */
    void onHttpInstallCert();

    /**
     * 身份证号的值变化
     */
    void setIdentificationNumber(Editable identificationNumber);

    /**
     * 短信验证码的值变化
     */
    void setSmsCaptchaCode(Editable smsCaptchaCode);

    /**
     * 处理短信验证码冷却时间
     */
    void startSmsCodeCoolTimer();
}
