/*
 * Generic base for auth results that adds a wallet, a list of auth items and a password flag to
 * the common result data. It also derives display balances from the wallet.
 */
package com.fenretix.sdk.wepay.domain.bean;

import com.fenretix.sdk.wepay.domain.extentions.AmountX;
import com.fenretix.utils.extentions.StringX;

import java.util.List;

public abstract class BaseAuthResultBean<T extends ResultBean<?>> extends ResultBean<T> {
    private final WalletResultBean wallet;
    private final List<String> authItems;
    private final boolean hasPassword;

    public BaseAuthResultBean(ResultBean<T> resultBean, WalletResultBean wallet, List<String> authItems, boolean hasPassword) {
        super(resultBean);
        this.wallet = wallet;
        this.authItems = authItems;
        this.hasPassword = hasPassword;
    }

    /**
     * Both balance helpers read wallet.getBalance(), so wallet must be non-null when they are
     * called. This one passes "0.00" to StringX.or as the fallback, while toBalanceValue hands the
     * raw balance to AmountX.toAmount.
     */
    public String toBalance() {
        return StringX.or(wallet.getBalance(), "0.00");
    }

    public String toBalanceValue() {
        return AmountX.toAmount(wallet.getBalance());
    }

    public List<String> getAuthItems() {
        return authItems;
    }

    public WalletResultBean getWallet() {
        return wallet;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }
}
