package com.fenretix.sdk.wepay.features.auth;

import com.fenretix.sdk.wepay.features.SmsAuthCodeCoolTimeApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

/**
 * Callbacks the presenter drives on the view. Cooldown refreshes come through the inherited
 * SmsAuthCodeCoolTimeApi.
 */
@ViewAPI
public interface AuthenticationApi extends SmsAuthCodeCoolTimeApi {

    /**
     * 效果：
     * <p>
     * 发送短信按钮获取短信验证码失败
     * 边框警示一次
     * </p>
     */
    void onEffectBorderTipFetchSmsCodeButton();
    /**
     * 效果：
     * <p>
     * 短信验证码输入框验证失败
     * 边框警示一次
     * </p>
     */
    void onEffectBorderTipSmsCaptchaEdit();
    /**
     * 效果：
     * <p>
     * 身份证号输入框验证失败
     * 边框警示一次
     * </p>
     */
    void onEffectBorderTipStartIdNumberEdit();

    /**
     * 显示证书安装成功弹窗
     */
    void onInstallCertSuccessfulDialog();
}
