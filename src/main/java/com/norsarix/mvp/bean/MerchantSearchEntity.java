package com.norsarix.mvp.bean;

import java.util.List;

public class MerchantSearchEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String shopName;
        private String collectNum;
        private String shopPhotoUrl;
        private String id;

        public String getShopName() {
            return shopName;
        }

        public String getCollectNum() {
            return collectNum;
        }

        public String getShopPhotoUrl() {
            return shopPhotoUrl;
        }

        public String getId() {
            return id;
        }
    }
}
