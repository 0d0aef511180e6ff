/*
 * Subclasses pass an existing ResultBean to the copying constructor to take over its status, code
 * and cause, then add their own fields. The Parcel form holds status, code and cause in that
 * order, and subclasses call super.writeToParcel before writing their own fields. Equality and the
 * hash use only these three base fields.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * 结果实体的基类
 * status(NetworkApiStatus)表示请求状态码，若status不为NetworkApiStatus.SUCCESS则表示请求失败,
 * 此时code和cause会记录下失败信息
 */
public class ResultBean<T extends ResultBean<?>> implements Serializable, Parcelable, Copy<T> {
    /**
     * A shared default result with SUCCESS, ErrorCode.NONE and an empty cause, the same values the
     * no-argument constructor sets.
     */
    public static final ResultBean<?> NULLABLE = new ResultBean<>();

    public static final Creator<ResultBean<?>> CREATOR = new Creator<ResultBean<?>>() {
        @Override
        public ResultBean<?> createFromParcel(Parcel in) {
            return new ResultBean<>(in);
        }

        @Override
        public ResultBean<?>[] newArray(int size) {
            return new ResultBean[size];
        }
    };
    @CopyField(0)
    private final NetworkApiStatus status;
    @CopyField(1)
    private final ErrorCode code;
    @CopyField(2)
    private final String cause;

    public ResultBean() {
        this.status = NetworkApiStatus.SUCCESS;
        this.code = ErrorCode.NONE;
        this.cause = "";
    }

    /**
     * Reads in the order writeToParcel writes: status, code, then cause; subclass Parcel
     * constructors call this first.
     */
    public ResultBean(Parcel in) {
        status = in.readParcelable(NetworkApiStatus.class.getClassLoader());
        code = in.readParcelable(ErrorCode.class.getClassLoader());
        cause = in.readString();
    }

    @CopyUniqueConstructor
    public ResultBean(@CopyField(0) NetworkApiStatus status, @CopyField(1) ErrorCode code,
                      @CopyField(2) String cause) {
        this.status = status;
        this.code = code;
        this.cause = cause;
    }

    /**
     * Takes status, code and cause from the given bean; a null bean throws NullPointerException.
     */
    public ResultBean(ResultBean<T> resultBean) {
        this(resultBean.status, resultBean.code, resultBean.cause);
    }

    @Override
    public T copy() {
        // Builds a new ResultBean with the same three values; subclasses call super.copy() to get
        // this base.
        return (T) new ResultBean<>(this.status, this.code, this.cause);
    }

    @Override
    public T copy(T defaultValue) {
        try {
            return copy(CopyUtils.toProps(defaultValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public T copy(Map<String, ?> defaultValue) {
        try {
            return (T) CopyUtils.copy(this, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any ResultBean subclass passes this check, and only status, code and cause are compared,
        // so two subclass beans with equal base fields but different own fields are equal.
        if (!(obj instanceof ResultBean)) {
            return false;
        }
        final ResultBean<?> that = (ResultBean<?>) obj;
        // Status and code are compared by reference with ==, while cause uses Objects.equals, so
        // two null causes match.
        return this.status == that.status
                && this.code == that.code
                && Objects.equals(this.cause, that.cause);
    }

    public String getCause() {
        return cause;
    }

    public String getCauseOr(String otherwise) {
        // TextUtils.isEmpty treats null and "" alike: getCauseOr("retry") gives "retry" for
        // either, and "timeout" when cause is "timeout".
        return !TextUtils.isEmpty(cause) ? cause : otherwise;
    }

    public ErrorCode getCode() {
        return code;
    }

    public NetworkApiStatus getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, code, cause);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(status, flags);
        dest.writeParcelable(code, flags);
        dest.writeString(cause);
    }
}
