package com.norsarix.mvp.bean;

public class MainAuthenticationEntity extends BaseEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int realNameAuthenticateStatus;
        private int digitalStoreAuthenticateStatus;

        public int getRealNameAuthenticateStatus() {
            return realNameAuthenticateStatus;
        }

        public int getDigitalStoreAuthenticateStatus() {
            return digitalStoreAuthenticateStatus;
        }
    }
}
