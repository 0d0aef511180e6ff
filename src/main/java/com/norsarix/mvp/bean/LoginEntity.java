package com.norsarix.mvp.bean;

public class LoginEntity extends BaseEntity {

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

        private long userId;
        private String token;
        private String thirdToken;

        public long getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getThirdToken() {
            return thirdToken;
        }
    }
}
