package com.norsarix.mvp.bean;

import java.util.List;

public class OmyoSetMealListEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String img;
        private Double dealPrice;
        private int num = 1;
        private String greenV;
        private String title;
        private double price;
        private String useReminder;
        private String saleVolume;
        private String merchantName;
        private String id;
        private String merchantId;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public Double getDealPrice() {
            return dealPrice;
        }

        public void setDealPrice(Double dealPrice) {
            this.dealPrice = dealPrice;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getGreenV() {
            return greenV;
        }

        public void setGreenV(String greenV) {
            this.greenV = greenV;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getUseReminder() {
            return useReminder;
        }

        public String getSaleVolume() {
            return saleVolume;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getId() {
            return id;
        }

        public String getMerchantId() {
            return merchantId;
        }
    }
}
