package com.norsarix.mvp.bean;

import java.util.List;

public class OMYOMerchantListEntity extends BaseEntity {

    private List<DataBean> data;
    private PaginationBean pagination;

    public List<DataBean> getData() {
        return data;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public static class DataBean {

        private String shopPhotoUrl;
        private String shopName;
        private String categoryName;
        private int salesVolume;
        private double distance;
        private int businessStatus;
        private String id;

        public String getShopPhotoUrl() {
            return shopPhotoUrl;
        }

        public String getShopName() {
            return shopName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public double getDistance() {
            return distance;
        }

        public int getBusinessStatus() {
            return businessStatus;
        }

        public String getId() {
            return id;
        }
    }

    public static class PaginationBean {

        private int pageNumber;

        public int getPageNumber() {
            return pageNumber;
        }
    }
}
