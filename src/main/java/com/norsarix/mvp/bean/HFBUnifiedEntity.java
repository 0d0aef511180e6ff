package com.norsarix.mvp.bean;

public class HFBUnifiedEntity extends BaseEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String payDataType;
        private String payData;
        private String requestId;
        private String token;

        public String getPayDataType() {
            return payDataType;
        }

        public String getPayData() {
            return payData;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getToken() {
            return token;
        }
    }
}
