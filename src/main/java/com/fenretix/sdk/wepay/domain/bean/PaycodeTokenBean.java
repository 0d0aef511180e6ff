/*
 * Carries a payment code token with its request and merchant order ids, a switch flag, a next
 * interval and a list of password-free orders, over the base status fields. Besides plain getters,
 * it turns two groups of fields into JSON strings with one shared Gson instance. The three
 * merchant ids become a single object, and the password-free order list becomes an array.
 */
package com.fenretix.sdk.wepay.domain.bean;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaycodeTokenBean extends ResultBean<PaycodeTokenBean> {
    /**
     * One Gson instance serves every bean of this class, and Gson instances can be shared across
     * threads.
     */
    private static final Gson GSON = new Gson();
    private final String token;
    private final String requestId;
    private final String merchantOrderId;
    private final boolean payCodeSwitch;
    private final long nextInterval;
    private final String orderMerchantId;
    private final String diversionMerchantId;
    private final List<PasswordfreeOrderBean> passwordfreeOrderList;

    public PaycodeTokenBean(ResultBean<PaycodeTokenBean> resultBean, String token, String requestId,
                            String merchantOrderId, boolean payCodeSwitch, long nextInterval, String orderMerchantId,
                            String diversionMerchantId, List<PasswordfreeOrderBean> passwordfreeOrderList) {
        super(resultBean);
        this.token = token;
        this.requestId = requestId;
        this.merchantOrderId = merchantOrderId;
        this.payCodeSwitch = payCodeSwitch;
        this.nextInterval = nextInterval;
        this.orderMerchantId = orderMerchantId;
        this.diversionMerchantId = diversionMerchantId;
        this.passwordfreeOrderList = passwordfreeOrderList;
    }

    public String getDiversionMerchantId() {
        return diversionMerchantId;
    }

    /**
     * @return {"merchantOrderId":"xxxx","orderMerchantId":"xxxx","diversionMerchantId":"xxxx"}
     */
    public String getJsonStringForMerchantOrderId() {
        // LinkedHashMap keeps insertion order, so the keys always appear in this order; with ids
        // A, B and C the result is
        // {"merchantOrderId":"A","orderMerchantId":"B","diversionMerchantId":"C"}.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("merchantOrderId", merchantOrderId);
        map.put("orderMerchantId", orderMerchantId);
        map.put("diversionMerchantId", diversionMerchantId);
        return GSON.toJson(map);
    }

    public String getJsonStringForPasswordFreeOrderList() {
        // Gson writes each list element as a JSON object; a null list gives the string null.
        return GSON.toJson(passwordfreeOrderList);
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public long getNextInterval() {
        return nextInterval;
    }

    public String getOrderMerchantId() {
        return orderMerchantId;
    }

    public List<PasswordfreeOrderBean> getPasswordFreeOrderList() {
        return passwordfreeOrderList;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getToken() {
        return token;
    }

    public boolean isPayCodeSwitch() {
        return payCodeSwitch;
    }
}
