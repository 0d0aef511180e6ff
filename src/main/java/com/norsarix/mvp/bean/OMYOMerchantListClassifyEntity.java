package com.norsarix.mvp.bean;

import java.util.List;

public class OMYOMerchantListClassifyEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String classifyName;

        public String getId() {
            return id;
        }

        public String getClassifyName() {
            return classifyName;
        }
    }
}
