/*
 * Another password-check result, carrying counts, merchant and wallet ids and an order status, all
 * kept as strings. The getters return the stored values untouched, possibly null. toBean runs each
 * text field through StringX.orEmpty and maps orderStatus through NetworkApiStatus.toEnum.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.CheckPwdResultBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.utils.extentions.StringX;

public final class CheckPwdResultEntity extends ResultEntity<CheckPwdResultBean> {
    /**
     * Counts such as this are strings, not numbers, and nothing here parses them. A caller that
     * needs arithmetic must parse the text and handle non-numeric values itself.
     */
    private final String errorCount; //错误次数
    private final String freezeCount; // 冻结次数
    private final String merchantId;//商户号
    private final String orderStatus;//下单状态
    private final String retryTime; //重试次数
    private final String walletId; // 钱包号

    /**
     * The arguments after the three result fields follow the field declaration order.
     */
    public CheckPwdResultEntity(String code, String message, String detail, String errorCount,
                                String freezeCount, String merchantId,
                                String orderStatus, String retryTime, String walletId) {
        super(code, message, detail);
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
    public String getOrderStatus() {
        return orderStatus;
    }
    public String getRetryTime() {
        return retryTime;
    }
    public String getWalletId() {
        return walletId;
    }

    /**
     * Argument order matches the field order, with orderStatus fourth and the only value turned
     * into an enum.
     */
    @Override
    public CheckPwdResultBean toBean() {
        return new CheckPwdResultBean(super.toBean(),
                StringX.orEmpty(errorCount),
                StringX.orEmpty(freezeCount),
                StringX.orEmpty(merchantId),
                NetworkApiStatus.toEnum(orderStatus),
                StringX.orEmpty(retryTime),
                StringX.orEmpty(walletId)
        );
    }
}
