/*
 * Holds one payment code switch flag, with status, code and cause copied from the given
 * ResultBean.
 */
package com.fenretix.sdk.wepay.domain.bean;

public class PaycodeOpenResultBean extends ResultBean<PaycodeOpenResultBean> {
    private final boolean payCodeSwitch;

    public PaycodeOpenResultBean(ResultBean<PaycodeOpenResultBean> resultBean, boolean payCodeSwitch) {
        super(resultBean);
        this.payCodeSwitch = payCodeSwitch;
    }

    public boolean isPayCodeSwitch() {
        return payCodeSwitch;
    }
}
