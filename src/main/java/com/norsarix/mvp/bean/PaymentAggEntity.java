package com.norsarix.mvp.bean;

public class PaymentAggEntity extends BaseEntity {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String aliPayUrl;
        private String prePayTn;

        public String getAliPayUrl() {
            return aliPayUrl;
        }

        public String getPrePayTn() {
            return prePayTn;
        }
    }
}
