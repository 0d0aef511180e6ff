package com.norsarix.mvp.bean;

public class InviterIdEntity extends BaseEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
