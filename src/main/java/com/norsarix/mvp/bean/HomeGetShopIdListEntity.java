package com.norsarix.mvp.bean;

public class HomeGetShopIdListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String shopId;

        public String getShopId() {
            return shopId;
        }
    }
}
