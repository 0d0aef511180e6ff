package com.norsarix.mvp.bean;

public class BankCardAddEntity extends BaseEntity {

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

        private String bindCardId;
        private String bindStatus;
        private String errorMsg;

        public String getBindCardId() {
            return bindCardId;
        }

        public String getBindStatus() {
            return bindStatus;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
