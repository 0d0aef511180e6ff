package com.norsarix.mvp.bean;

public class GetMallImUserIdEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String imUserId;

        public String getImUserId() {
            return imUserId;
        }
    }
}
