package com.norsarix.mvp.bean;

public class WalletTopUpCheckEntity extends BaseEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int checkResultType;

        public int getCheckResultType() {
            return checkResultType;
        }
    }
}
