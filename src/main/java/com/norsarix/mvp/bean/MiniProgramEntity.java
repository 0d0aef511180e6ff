package com.norsarix.mvp.bean;

public class MiniProgramEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userName;

        public String getUserName() {
            return userName;
        }
    }
}
