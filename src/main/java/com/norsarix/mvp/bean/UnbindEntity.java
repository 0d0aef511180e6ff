package com.norsarix.mvp.bean;

public class UnbindEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bindStatus;

        public String getBindStatus() {
            return bindStatus;
        }
    }
}
