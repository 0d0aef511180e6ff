package com.norsarix.mvp.bean;

public class ThirdPartyPayTimeCountDownEntity extends BaseEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String payAmount;
        private String payTime;

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
