package com.norsarix.mvp.bean;

public class ShopDetailsQRCodeEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String shopShareUrl;

        public String getShopShareUrl() {
            return shopShareUrl;
        }
    }
}
