/*
 * Holds a paycode authorization-items response, with the wallet, the list of authorization items,
 * a password flag and two without-code values, and converts it to PaycodeAuthItemsResultBean. Text
 * flags become booleans during conversion, while the wallet is converted through its own entity.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaycodeAuthItemsResultBean;
import com.fenretix.sdk.wepay.domain.bean.WalletResultBean;

import java.util.List;

public class PaycodeAuthItemsResultEntity extends ResultEntity<PaycodeAuthItemsResultBean> {
    private final WalletResultEntity wallet;
    private final List<String> authItems;
    private final boolean hasPassword;
    /**
     * Kept as text; toBean treats only "true", in any case, as set, so "false" or "yes" both give
     * false.
     */
    private final String hasWithoutCode;
    private final String withoutCodeStatus;

    public PaycodeAuthItemsResultEntity(String status,
                                        String code,
                                        String errorMsg,
                                        WalletResultEntity wallet,
                                        List<String> authItems,
                                        boolean hasPassword,
                                        String hasWithoutCode,
                                        String withoutCodeStatus) {
        super(status, code, errorMsg);
        this.wallet = wallet;
        this.authItems = authItems;
        this.hasPassword = hasPassword;
        this.hasWithoutCode = hasWithoutCode;
        this.withoutCodeStatus = withoutCodeStatus;
    }

    @Override
    public PaycodeAuthItemsResultBean toBean() {
        // A missing wallet maps to WalletResultBean.NULLABLE rather than null, and authItems
        // passes through unchanged, so a null list stays null. withoutCodeStatus becomes true only
        // for "OPEN" ignoring case, e.g. "open" gives true and "CLOSE" gives false.
        return new PaycodeAuthItemsResultBean(
                super.toBean(),
                wallet != null ? wallet.toBean() : WalletResultBean.NULLABLE,
                authItems,
                hasPassword,
                "true".equalsIgnoreCase(hasWithoutCode),
                "OPEN".equalsIgnoreCase(withoutCodeStatus));
    }
}
