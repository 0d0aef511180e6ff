package com.fenretix.sdk.wepay.kernel.biz;

/**
 * A business node's service: registered with its controller, then asked to handle the business.
 */
public interface RegisterService {
    RegisterService register(BusinessController controller, BusinessNode node);

    void handleBusiness();
}
