/*
 * A result for password-free payment settings that turns two status strings into booleans for the
 * bean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.FreePasswordResultBean;

public class FreePasswordResultEntity extends ResultEntity<FreePasswordResultBean> {
    private final String payCodeSwitch;
    private final String withoutCodeStatus;

    public FreePasswordResultEntity(String resultStatus, String resultMessage, String detailCode, String payCodeSwitch, String withoutCodeStatus) {
        super(resultStatus, resultMessage, detailCode);
        this.payCodeSwitch = payCodeSwitch;
        this.withoutCodeStatus = withoutCodeStatus;
    }

    /**
     * A switch counts as on only when its text equals "OPEN" in any letter case. "open" gives
     * true, while "CLOSE", "ON" or null give false.
     */
    @Override
    public FreePasswordResultBean toBean() {
        return new FreePasswordResultBean(
                super.toBean(),
                "OPEN".equalsIgnoreCase(payCodeSwitch),
                "OPEN".equalsIgnoreCase(withoutCodeStatus)
        );
    }
}
