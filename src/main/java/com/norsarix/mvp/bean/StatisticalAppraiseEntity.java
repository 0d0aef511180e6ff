package com.norsarix.mvp.bean;

public class StatisticalAppraiseEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String all;
        private String haveImg;

        public String getAll() {
            return all;
        }

        public String getHaveImg() {
            return haveImg;
        }
    }
}
