/*
 * Immutable payment result that adds an order status, the amount as both a long and a string, the
 * completion time, and the bank card number and bank name to the common data taken from the passed
 * ResultBean. The constructor stores every argument as given, with no checks or conversion. This
 * class therefore does not keep the long amount and the string amountValue in agreement with each
 * other.
 */
package com.fenretix.sdk.wepay.domain.bean;

public class AppPayPaymentResultBean extends ResultBean<AppPayPaymentResultBean> {
    private final NetworkApiStatus orderStatus;
    private final long amount;
    private final String amountValue;
    private final String completeDateTime;
    private final String bankCardNumber;
    private final String bankName;

    public AppPayPaymentResultBean(ResultBean<AppPayPaymentResultBean> resultBean,
                                   NetworkApiStatus orderStatus,
                                   long amount,
                                   String amountValue,
                                   String completeDateTime,
                                   String bankCardNumber,
                                   String bankName) {
        super(resultBean);
        this.orderStatus = orderStatus;
        this.amount = amount;
        this.amountValue = amountValue;
        this.completeDateTime = completeDateTime;
        this.bankCardNumber = bankCardNumber;
        this.bankName = bankName;
    }

    public NetworkApiStatus getOrderStatus() {
        return orderStatus;
    }

    public long getAmount() {
        return amount;
    }

    public String getAmountValue() {
        return amountValue;
    }

    public String getCompleteDateTime() {
        return completeDateTime;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }
}
