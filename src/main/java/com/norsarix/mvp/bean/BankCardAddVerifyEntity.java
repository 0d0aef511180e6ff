package com.norsarix.mvp.bean;

public class BankCardAddVerifyEntity extends BaseEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bindStatus;
        private String errorMsg;

        public String getBindStatus() {
            return bindStatus;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
