package com.norsarix.mvp.bean;

import java.util.List;

public class Uni02ClassificationListEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String saleVolume;
        private String discountPrice;
        private String discountIntegral;
        private String img;
        private String id;

        public String getName() {
            return name;
        }

        public String getSaleVolume() {
            return saleVolume;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getDiscountIntegral() {
            return discountIntegral;
        }

        public String getImg() {
            return img;
        }

        public String getId() {
            return id;
        }
    }
}
