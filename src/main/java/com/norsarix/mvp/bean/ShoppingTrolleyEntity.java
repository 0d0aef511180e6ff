package com.norsarix.mvp.bean;

import java.util.List;

public class ShoppingTrolleyEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MerchantCartItemListBean> merchantCartItemList;
        private String countNum;

        public List<MerchantCartItemListBean> getMerchantCartItemList() {
            return merchantCartItemList;
        }

        public String getCountNum() {
            return countNum;
        }

        public static class MerchantCartItemListBean {

            private List<CartItemDTOSBean> cartItemDTOS;
            private String merchantName;

            public List<CartItemDTOSBean> getCartItemDTOS() {
                return cartItemDTOS;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public static class CartItemDTOSBean {

                private int checked;
                private String spuId;
                private String skuSaleAttr;
                private String defaultImage;
                private String title;
                private String discountPrice;
                private String price;
                private String discountIntegral;
                private String integral;
                private String count;
                private String stock;
                private String state;
                private Integer type;
                private String skuId;

                public int getChecked() {
                    return checked;
                }

                public void setChecked(int checked) {
                    this.checked = checked;
                }

                public String getSpuId() {
                    return spuId;
                }

                public String getSkuSaleAttr() {
                    return skuSaleAttr;
                }

                public String getDefaultImage() {
                    return defaultImage;
                }

                public String getTitle() {
                    return title;
                }

                public String getDiscountPrice() {
                    return discountPrice;
                }

                public String getPrice() {
                    return price;
                }

                public String getDiscountIntegral() {
                    return discountIntegral;
                }

                public String getIntegral() {
                    return integral;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                public String getStock() {
                    return stock;
                }

                public String getState() {
                    return state;
                }

                public Integer getType() {
                    return type;
                }

                public String getSkuId() {
                    return skuId;
                }
            }
        }
    }
}
