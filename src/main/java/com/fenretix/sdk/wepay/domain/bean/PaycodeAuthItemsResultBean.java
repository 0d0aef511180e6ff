/*
 * Adds two password-free flags to the wallet, auth item list and quick-pay flag that the
 * constructor hands to BaseAuthResultBean, and can turn the two flags into a WalletSafetyBean.
 */
package com.fenretix.sdk.wepay.domain.bean;

import java.util.List;

public class PaycodeAuthItemsResultBean extends BaseAuthResultBean<PaycodeAuthItemsResultBean> {
    private final boolean enableFreePassword;
    private final boolean switchFreePassword;

    public PaycodeAuthItemsResultBean(ResultBean<PaycodeAuthItemsResultBean> resultBean, WalletResultBean wallet, List<String> authItems, boolean enableQuickPay, boolean enableFreePassword, boolean switchFreePassword) {
        super(resultBean, wallet, authItems, enableQuickPay);
        this.enableFreePassword = enableFreePassword;
        this.switchFreePassword = switchFreePassword;
    }

    public boolean enableFreePassword() {
        return enableFreePassword;
    }

    public boolean switchFreePassword() {
        return switchFreePassword;
    }

    /**
     * Passes enableFreePassword first and switchFreePassword second to
     * WalletSafetyBean.createFreePassword.
     */
    public WalletSafetyBean toFreePasswordWalletSafety() {
        return WalletSafetyBean.createFreePassword(enableFreePassword, switchFreePassword);
    }
}
