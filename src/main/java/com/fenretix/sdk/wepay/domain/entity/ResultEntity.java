/*
 * Base class for the response entities. It keeps the status, the code and three alternative
 * message fields, and picks one message from them. It builds a ResultBean that subclasses embed as
 * the shared part of their own beans.
 */
package com.fenretix.sdk.wepay.domain.entity;

import android.text.TextUtils;

import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.bean.ResultBean;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;

import java.io.Serializable;

public class ResultEntity<T extends ResultBean<?>> implements Serializable {
    private final String status;
    private final String code;
    private final String cause;
    private final String error;
    private final String errorMessage;

    /**
     * Every subclass here uses this constructor. It leaves errorMessage and error null, so
     * getCause can only return the description or an empty string.
     */
    public ResultEntity(String status, String code, String descriptionZh) {
        this(status, code, descriptionZh, null, null);
    }

    public ResultEntity(String status, String code, String descriptionZh, String errorMessage, String error) {
        this.status = status;
        this.code = code;
        this.cause = descriptionZh;
        this.errorMessage = errorMessage;
        this.error = error;
    }

    /**
     * Returns the first of cause, errorMessage and error that TextUtils.isEmpty finds neither null
     * nor empty, otherwise "". For example, cause "", errorMessage null and error "timeout" give
     * "timeout".
     */
    public String getCause() {
        if (!TextUtils.isEmpty(cause)) {
            return cause;
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            return errorMessage;
        }
        if (!TextUtils.isEmpty(error)) {
            return error;
        }
        return "";
    }

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }

    public T toBean() {
        // The cast to T is unchecked, so the result is correctly typed only when T is ResultBean
        // itself. Each subclass here overrides toBean and passes this value on as its base part.
        return (T) new ResultBean<>(NetworkApiStatus.toEnum(status), ErrorCode.toEnum(code), getCause());
    }

}
