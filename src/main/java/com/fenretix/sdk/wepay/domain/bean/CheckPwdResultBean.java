/*
 * Result of a password verification on an order, adding error and freeze counts, merchant and
 * wallet ids, an order status and a retry time to the base result. The counts and retry time are
 * kept as strings, unlike the int count in CheckPasswordBean, so callers must parse them if they
 * need numbers.
 */
package com.fenretix.sdk.wepay.domain.bean;

public final class CheckPwdResultBean extends ResultBean<CheckPwdResultBean> {

    private final String errorCount;
    private final String freezeCount;
    private final String merchantId;
    private final NetworkApiStatus orderStatus;
    private final String retryTime;
    private final String walletId;

    /**
     * 初始化 {@code CheckPwdResultBean} 实例
     *
     * @param result      基础对象
     * @param errorCount  验证密码错误次数
     * @param freezeCount 冻结计数
     * @param merchantId  商户号
     * @param orderStatus 订单状态
     * @param retryTime   重试时间
     * @param walletId    钱包ID
     */
    public CheckPwdResultBean(ResultBean<CheckPwdResultBean> result,
                              String errorCount, String freezeCount,
                              String merchantId, NetworkApiStatus orderStatus,
                              String retryTime, String walletId) {
        // Passes result to ResultBean; everything else is stored as received, without parsing or
        // checks.
        super(result);
        this.errorCount = errorCount;
        this.freezeCount = freezeCount;
        this.merchantId = merchantId;
        this.orderStatus = orderStatus;
        this.retryTime = retryTime;
        this.walletId = walletId;
    }

    public String getErrorCount() {
        return errorCount;
    }

    public String getFreezeCount() {
        return freezeCount;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public NetworkApiStatus getOrderStatus() {
        return orderStatus;
    }

    public String getRetryTime() {
        return retryTime;
    }

    public String getWalletId() {
        return walletId;
    }
}
