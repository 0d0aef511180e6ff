/*
 * Maps error codes to enum constants with a readable description, and passes them between Android
 * components as Parcelables. toEnum resolves a string by constant name, giving NONE for empty
 * input and ERROR for anything unmatched. isCertError and isJNIError group constants for callers.
 * The code field is mutable and held on the single enum constant, so setCode, toEnum and
 * createFromParcel overwrite it for every holder of that constant.
 */
package com.fenretix.sdk.wepay.platform.exception;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenretix.sdk.wepay.utlis.PLogUtil;

/**
 * 错误码或失败码的枚举
 */
public enum ErrorCode implements Parcelable {

    NONE("",""),

    EJ0000025("EJ0000025","人像使用次数受限"),
    EJ0000302("EJ0000302","密码错误"),

    EJ0000312("EJ0000312","人脸错误"),

    EJ0000410("EJ0000410","认证失败"),
    E1004016("E1004016","验证失败"),
    EJ0000518("EJ0000518","重复绑卡"),
    EJ0000120("EJ0000120","账户限额"),
    EJ0000121("EJ0000121","账户限额 绑卡"),
    EJ0000998("EJ0000998","证书失效"),
    EJ0000169("EJ0000169","身份证识别不正确，请重新拍摄"),
    EJ0000020("EJ0000020","付款码业务未开通"),
    EJ0000501("EJ0000501","请输入正确银行卡号"),

    /**
     * EM错误
     */
    EM0000998("EM0000998","证书失效(EM)"),
    EM1000404("EM1000404","返回内容缺失数据"),

    RSE000000("RSE000000", ".RS加解密出现错误"),
    RSE001000("RSE001000", "公钥获取失败"),
    RSE002000("RSE002000", "私钥获取失败"),
    RSE010001("RSE010001", "E请求体数据加密失败"),
    RSE010002("RSE010002", "E密码加密失败"),
    RSE010003("RSE010003", "E识别码签名失败"),
    RSE020001("RSE020001", "D响应体解密失败"),
    RSE020002("RSE020002", "D密码解密失败"),
    RSE020003("RSE020003", "D缺失数据识别码"),
    RSE020004("RSE020004", "D数据识别码验证失败"),

    RSE101000("RSE101000", "J解析公钥失败"),
    RSE102000("RSE102000", "J解析私钥失败"),
    RSE100001("RSE100001", "J解析指纹失败"),
    RSE100002("RSE100002", "J解析密钥失败"),
    RSE100003("RSE100003", "J解析数据体失败1"),
    RSE100004("RSE100004", "J解析数据体失败2"),
    /**
     * ERROR's code starts empty, but toEnum replaces it with each unmatched input string.
     */
    ERROR("","错误");

    /**
     * Not final, so the catch-all constants can carry the raw code they stand for.
     */
    private String code;
    private final String desc;


    public static final Parcelable.Creator<ErrorCode> CREATOR = new Parcelable.Creator<ErrorCode>() {
        @Override
        public ErrorCode createFromParcel(Parcel source) {
            // Only the ordinal identifies the constant, so both ends must share the same constant
            // order. The shared constant is returned, not a copy, and its code is overwritten with
            // the parceled one.
            ErrorCode errorCode = ErrorCode.values()[source.readInt()];
            errorCode.setCode(source.readString());
            return errorCode;
        }

        @Override
        public ErrorCode[] newArray(int size) {
            return new ErrorCode[size];
        }
    };

    ErrorCode(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    /**
     * True for ten constants: the two certificate codes and RSE000000 through RSE020002. RSE020003
     * and RSE020004 are excluded.
     */
    public boolean isCertError(){
        return this == EM0000998
                || this == EJ0000998
                || this == RSE000000
                || this == RSE001000
                || this == RSE002000
                || this == RSE010001
                || this == RSE010002
                || this == RSE010003
                || this == RSE020001
                || this == RSE020002;
    }

    public boolean isJNIError(){
        return this == RSE101000
                || this == RSE102000
                || this == RSE100001
                || this == RSE100002
                || this == RSE100003
                || this == RSE100004;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }


    /**
     * Matches on the constant name through valueOf, not on the code field. For example,
     * "EJ0000302" gives EJ0000302, "" gives NONE, and "X9" logs a warning and gives ERROR with its
     * code set to "X9".
     */
    public static ErrorCode toEnum(String value) {
        if (TextUtils.isEmpty(value)) {
            return ErrorCode.NONE;
        } else {
            try {
                return ErrorCode.valueOf(value);
            } catch (Exception e) {
                PLogUtil.w(String.format("Cannot be convert '%s' to %s enum", value, "ErrorCode"));
                ERROR.setCode(value);
                return ERROR;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match createFromParcel: ordinal first, then code.
        dest.writeInt(ordinal());
        dest.writeString(code);
    }

}
