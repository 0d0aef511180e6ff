package com.norsarix.mvp.bean;

import java.util.List;

public class DetailsRecommendEntity extends BaseEntity {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String saleVolume;
        private String price;
        private String integral;
        private String img;
        private boolean isNew;
        private String id;

        public String getName() {
            return name;
        }

        public String getSaleVolume() {
            return saleVolume;
        }

        public String getPrice() {
            return price;
        }

        public String getIntegral() {
            return integral;
        }

        public String getImg() {
            return img;
        }

        public boolean isIsNew() {
            return isNew;
        }

        public String getId() {
            return id;
        }
    }
}
