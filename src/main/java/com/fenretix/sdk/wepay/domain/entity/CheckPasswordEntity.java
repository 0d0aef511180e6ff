/*
 * A password-check result that adds an integer error count and a status string to the common
 * result fields. toBean maps the status through NetworkApiStatus.toEnum and passes the count as it
 * is.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.CheckPasswordBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;

public final class CheckPasswordEntity extends ResultEntity<CheckPasswordBean> {
    private final int errorCount;
    private final String safeStatus;

    public CheckPasswordEntity(String code, String message, String detail, String safeStatus, int errorCount) {
        super(code, message, detail);
        this.safeStatus = safeStatus;
        this.errorCount = errorCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    /**
     * Returns the raw status string, possibly null; only toBean converts it to an enum.
     */
    public String getSafeStatus() {
        return safeStatus;
    }

    @Override
    public CheckPasswordBean toBean() {
        return new CheckPasswordBean(super.toBean(), NetworkApiStatus.toEnum(safeStatus), errorCount);
    }
}
