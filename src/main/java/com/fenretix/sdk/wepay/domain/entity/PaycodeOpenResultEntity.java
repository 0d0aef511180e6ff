/*
 * Wraps the paycode open-switch response and converts it to PaycodeOpenResultBean. The switch text
 * becomes a boolean that is true only when it equals "OPEN" ignoring case, e.g. "Open" gives true
 * and "CLOSE" gives false.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaycodeOpenResultBean;
import com.fenretix.utils.extentions.StringX;

public class PaycodeOpenResultEntity extends ResultEntity<PaycodeOpenResultBean> {
    private final String payCodeSwitch;

    public PaycodeOpenResultEntity(String payCodeSwitch, String status, String code, String errorMsg) {
        super(status, code, errorMsg);
        this.payCodeSwitch = payCodeSwitch;
    }

    @Override
    public PaycodeOpenResultBean toBean() {
        return new PaycodeOpenResultBean(
                super.toBean(),
                StringX.orEmpty(payCodeSwitch).equalsIgnoreCase("OPEN")
        );
    }
}
