/*
 * Describes why an operation failed as a status, a cause message and a follow-up action, with one
 * nested subclass per kind of failure. Every subclass here passes Status.FAIL and adds only what
 * its source supplies: a Throwable, a server code, a VolleyError or a fixed message. The shorter
 * constructors chain to the three-argument one, filling in an empty cause and
 * FailureAction.NULL_ACTION. NullFailure is one shared instance for use where no real failure
 * exists.
 */
package com.fenretix.sdk.wepay.platform.exception;

import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.network.WbxResultException;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.volley.VolleyError;

public abstract class Failure {

    /**
     * All three are fixed at construction; subclasses expose any extra data through their own
     * fields.
     */
    private final Status mStatus;
    private final String mCause;
    private final FailureAction mAction;

    public Failure(Status status){
        this(status,"");
    }
    /**
     * The parameter is stored as the cause message, not as a Throwable.
     */
    public Failure(Status status,String throwable){
        this(status,throwable, FailureAction.NULL_ACTION);
    }

    public Failure(Status status, String cause, FailureAction action){
        mStatus = status;
        mCause = cause;
        mAction = action;
    }

    public FailureAction getAction() {
        return mAction;
    }

    public String getCause() {
        return mCause;
    }

    public Status getStatus() {
        return mStatus;
    }


    public static class NetworkFailure extends Failure {
        private Throwable throwable;
        /**
         * Leaves throwable null, so getThrowable returns null for failures built this way.
         */
        public NetworkFailure(String cause,FailureAction action){
            super(Status.FAIL,cause, action);
        }

        /**
         * Stores the text as the cause and keeps the Throwable separately, with no action.
         */
        public NetworkFailure(String throwable,Throwable throwable2){
            super(Status.FAIL, throwable, FailureAction.NULL_ACTION);
            this.throwable = throwable2;
        }
        public NetworkFailure(Throwable throwable2){
            super(Status.FAIL, "", FailureAction.NULL_ACTION);
            this.throwable = throwable2;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }

    public static class ServerError extends Failure {

        private final String mCode;
        public ServerError(String code, String cause){
            super(Status.FAIL, cause);
            mCode = code;
        }

        public String getCode() {
            return mCode;
        }
    }

    public static class ServerError2 extends Failure{
        private final VolleyError mVolleyError;

        public ServerError2(VolleyError volleyError, String cause){
            super(Status.FAIL, cause);
            mVolleyError = volleyError;
        }

        public VolleyError getVolleyError() {
            return mVolleyError;
        }
    }

    public static class WbxResultError extends Failure {
        private final String errorCode;

        /**
         * The cause is the exception message passed through StringX.orEmpty. The code is kept as
         * the raw string, so it stays readable when it names no ErrorCode constant.
         */
        public WbxResultError(WbxResultException e) {
            super(Status.FAIL, StringX.orEmpty(e.getMessage()));
            errorCode = e.getErrorCode();
        }

        public String getErrorCode() {
            return errorCode;
        }

        /**
         * Resolves on every call through ErrorCode.toEnum. An unknown code yields the shared ERROR
         * constant, with its code rewritten to this one; an empty or null code yields NONE.
         */
        public ErrorCode getErrorEnum() {
            return ErrorCode.toEnum(errorCode);
        }
    }

    public static class UnknownError extends Failure {
        public UnknownError(String cause) {
            super(Status.FAIL, cause);
        }
    }

    /**
     * 网络连接异常
     * 网络未连通
     */
    public static class NetworkConnectionError extends Failure {

        private final Throwable throwable;

        public NetworkConnectionError(String cause, Throwable throwable) {
            super(Status.FAIL, cause);
            this.throwable = throwable;
        }

        /**
         * Uses a fixed no-connection message as the cause when no text is given.
         */
        public NetworkConnectionError(Throwable throwable) {
            super(Status.FAIL, "网络未连接，请连接网络后重试");
            this.throwable = throwable;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }

    /**
     * 存储密钥失败
     */
    public static class SavePrivateKeyPathError extends Failure {

        public SavePrivateKeyPathError() {
            super(Status.FAIL, "存储密钥失败");
        }
    }

    /**
     * 生成密钥文件错误
     */
    public static class CreatePrivateKeyFileError extends Failure {

        public CreatePrivateKeyFileError() {
            super(Status.FAIL, "生成密钥文件失败");
        }
    }

    /**
     * 获取密钥失败
     */
    public static class FetchPrivateKeyError extends Failure {

        public FetchPrivateKeyError() {
            super(Status.FAIL, "获取密钥失败");
        }
    }

    /**
     * 用户信息缺失
     */
    public static class NotFoundWalletIdError extends Failure {

        public NotFoundWalletIdError() {
            super(Status.FAIL, "未找到钱包ID");
        }
    }

    /**
     * 用户信息缺失
     */
    public static class NotFoundPrivateKeyError extends Failure {

        public NotFoundPrivateKeyError() {
            super(Status.FAIL, "未找到钱包密钥");
        }
    }

    /**
     * 用户信息缺失
     */
    public static class NotFoundMerchantIdError extends Failure {

        public NotFoundMerchantIdError() {
            super(Status.FAIL, "未找到商户ID");
        }
    }
    /**
     * 未找到相关业务
     */
    public static class NotFoundBusinessIDError extends Failure {

        public NotFoundBusinessIDError() {
            super(Status.FAIL, "未找到相关业务");
        }
    }

    /**
     * 空错误
     */
    public static class NullFailure extends Failure {

        /**
         * Private, so the Helper holder is the only place an instance is created.
         */
        private NullFailure() {
            super(Status.FAIL);
        }

        /**
         * The JVM initializes Helper on first access, so INSTANCE is created lazily and only once.
         */
        public static NullFailure getInstance() {
            return Helper.INSTANCE;
        }

        public static final class Helper {
            private static final NullFailure INSTANCE = new NullFailure();

            private Helper() {}
        }
    }
}
