package com.norsarix.mvp.bean;

public class RealNameAuthEntity extends BaseEntity {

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

        private String certifyId;

        public String getCertifyId() {
            return certifyId;
        }
    }
}
