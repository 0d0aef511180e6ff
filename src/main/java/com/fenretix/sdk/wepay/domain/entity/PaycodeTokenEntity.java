/*
 * Represents a paycode token response: the token with its request and order ids, the refresh
 * interval, the switch, merchant ids, and the password-free orders that succeeded or failed.
 * toBean merges both order lists into one and converts every order through
 * PasswordfreeOrderEntity.toBean. It also normalizes the remaining fields for PaycodeTokenBean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaycodeTokenBean;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.StringX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaycodeTokenEntity extends ResultEntity<PaycodeTokenBean> {
    private final String token;
    /**
     * Boxed so absence can be detected; toBean falls back to 3000 when the response leaves it out.
     */
    private final Long nextInterval;
    private final String requestId;
    private final String merchantOrderId;
    private final String payCodeSwitch;
    private final String orderMerchantId;
    private final String diversionMerchantId;
    private final List<PasswordfreeOrderEntity> noPasswordSuccessOrder;
    private final List<PasswordfreeOrderEntity> noPasswordFailOrder;

    /**
     * Parameter order differs from field order: nextInterval comes after payCodeSwitch here, so
     * callers passing arguments by position must follow this signature.
     */
    public PaycodeTokenEntity(String token,
                              String requestId,
                              String merchantOrderId,
                              String payCodeSwitch,
                              Long nextInterval,
                              String orderMerchantId,
                              String diversionMerchantId,
                              List<PasswordfreeOrderEntity> noPasswordSuccessOrder,
                              List<PasswordfreeOrderEntity> noPasswordFailOrder,
                              String status,
                              String code,
                              String errorMsg) {
        super(status, code, errorMsg);
        this.token = token;
        this.requestId = requestId;
        this.merchantOrderId = merchantOrderId;
        this.nextInterval = nextInterval;
        this.payCodeSwitch = payCodeSwitch;
        this.orderMerchantId = orderMerchantId;
        this.diversionMerchantId = diversionMerchantId;
        this.noPasswordSuccessOrder = noPasswordSuccessOrder;
        this.noPasswordFailOrder = noPasswordFailOrder;
    }

    @Override
    public PaycodeTokenBean toBean() {
        // A fresh list takes the success orders first, then the fail orders, and a null list
        // counts as empty. For example, 2 successes and null fails give a list of 2 orders.
        List<PasswordfreeOrderEntity> orders = new ArrayList<>();
        orders.addAll(noPasswordSuccessOrder == null ? Collections.emptyList() : noPasswordSuccessOrder);
        orders.addAll(noPasswordFailOrder == null ? Collections.emptyList() : noPasswordFailOrder);
        // The switch is true only for "OPEN" ignoring case. Arguments must match
        // PaycodeTokenBean's constructor order, with nextInterval placed before the two merchant
        // ids.
        return new PaycodeTokenBean(
                super.toBean(),
                StringX.orEmpty(token),
                StringX.orEmpty(requestId),
                StringX.orEmpty(merchantOrderId),
                StringX.orEmpty(payCodeSwitch).equalsIgnoreCase("OPEN"),
                nextInterval != null ? nextInterval : 3000L,
                StringX.orEmpty(orderMerchantId),
                StringX.orEmpty(diversionMerchantId),
                ListX.map(orders, PasswordfreeOrderEntity::toBean)
        );
    }
}
