/*
 * Public SDK entry contract: start business requests, read, store and clear the cached wallet, and
 * hold global options such as keyboard layout, result-page display, default password check,
 * screen-adaptation exclusions, sensitive permissions and debug mode.
 */
package com.fenretix.sdk.wepay.kernel.api;

import android.app.Activity;

import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.PayAuthType;
import com.fenretix.sdk.wepay.kernel.biz.bo.WalletData;

import java.util.Collection;
import java.util.Map;

/**
 * SDK 业务接口
 */

public interface BizApiService {
    // 业务中心请求
    void evoke(String action, AuthType authMode, Map<String, String> params);

    // 获取钱包数据
    WalletData getWallet();

    // 设置钱包数据
    void setWallet(WalletData walletDataBo);

    // 清除钱包数据
    void clearWalletCache();

    /**
     * Removes the certificate tied to the given wallet; the implementation hands the wallet to
     * KeyStorage and returns that result map unchanged.
     */
    Map<String, Object> deleteCer(WalletData walletData);

    // sdk版本号
    String getSdkVersion();

    // 设置是否是`随机安全键盘`
    void setRandomKeyboard(boolean random);

    //判断是否随机键盘
    Boolean isRandomKeyboard();

    // 设置是否显示聚合支付的支付结果页
    void setNeedDisplayAppPayPaymentResultPage(boolean needDisplayAppPayPaymentResultPage);

    // 获取默认的密码验证类型
    PayAuthType getDefaultValidatePasswordType();

    // 设置默认的密码验证类型
    //  - UNKNOWN ignore
    void setDefaultValidatePasswordType(PayAuthType type);

    // 不需要屏幕适配的`Activity`列表
    Collection<Class<? extends Activity>> notRequiredScreenAdaptList();

    //  是否禁用敏感权限
    void setDisableSensitivePermissions(boolean disabled);

    // 开启调试
    void setDebug(boolean debug);
}
