/*
 * Result of a password check, adding a safety status and an int count of failed password attempts
 * to the base result.
 */
package com.fenretix.sdk.wepay.domain.bean;

public final class CheckPasswordBean extends ResultBean<CheckPasswordBean> {

    private final NetworkApiStatus safeStatus;
    private final int errorCount;

    /**
     * 唯一构造函数
     *
     * @param result      基础对象
     * @param safeStatus  安全状态
     * @param errorCount  验证密码错误次数
     */
    public CheckPasswordBean(ResultBean<CheckPasswordBean> result, NetworkApiStatus safeStatus, int errorCount) {
        // Passes result to ResultBean and stores the other values unchanged.
        super(result);
        this.safeStatus = safeStatus;
        this.errorCount = errorCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public NetworkApiStatus getSafeStatus() {
        return safeStatus;
    }
}
