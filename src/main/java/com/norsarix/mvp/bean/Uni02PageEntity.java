package com.norsarix.mvp.bean;

public class Uni02PageEntity extends BaseEntity {

    public static class DataDTO {

        private String name;
        private String price;
        private String saleVolume;
        private String integral;
        private String img;
        private boolean isNew;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getSaleVolume() {
            return saleVolume;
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
    }
}
