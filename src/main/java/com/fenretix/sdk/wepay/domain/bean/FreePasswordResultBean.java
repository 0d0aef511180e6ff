/*
 * Holds the two password-free payment switches read from a result, on top of the ResultBean state
 * that the superclass constructor takes over.
 */
package com.fenretix.sdk.wepay.domain.bean;

public class FreePasswordResultBean extends ResultBean<FreePasswordResultBean> {

    /**
     * 支付密码免密开关  true  开启，false 关闭
     */
    private final boolean payCodeSwitch;


    /**
     * 免密限额开关       true  开启，false 关闭
     */
    private final boolean withoutCodeStatus;

    public FreePasswordResultBean(ResultBean<FreePasswordResultBean> bean, boolean payCodeSwitch, boolean withoutCodeStatus) {
        super(bean);
        this.payCodeSwitch = payCodeSwitch;
        this.withoutCodeStatus = withoutCodeStatus;
    }

    /**
     * Password-free payment needs both switches on. For example, true and false gives false, and
     * only true and true gives true.
     */
    public boolean allowFreePassword(){
        return payCodeSwitch && withoutCodeStatus;
    }

    public boolean isPayCodeSwitch() {
        return payCodeSwitch;
    }

    public boolean isWithoutCodeStatus() {
        return withoutCodeStatus;
    }
}
