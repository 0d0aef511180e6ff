package com.norsarix.mvp.bean;

import java.util.List;

public class HomeGoodsEntity extends BaseEntity {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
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
