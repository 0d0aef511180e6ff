package com.norsarix.mvp.bean;

import java.util.List;

public class GoodsCollectEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String spuId;
        private String name;
        private String discountPrice;
        private String price;
        private String img;
        private String discountIntegral;
        private String integral;

        public String getSpuId() {
            return spuId;
        }

        public String getName() {
            return name;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getImg() {
            return img;
        }

        public String getDiscountIntegral() {
            return discountIntegral;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
