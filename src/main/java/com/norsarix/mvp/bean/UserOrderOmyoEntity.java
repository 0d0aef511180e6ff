package com.norsarix.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserOrderOmyoEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<OmyoOrderItemsBean> omyoOrderItems;
        @SerializedName("status")
        private int statusX;
        private String merchantName;
        private String orderNo;
        private String merchantId;
        private String payAmount;

        public List<OmyoOrderItemsBean> getOmyoOrderItems() {
            return omyoOrderItems;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public static class OmyoOrderItemsBean {

            private String skuName;
            private String skuPic;
            private String spuPic;
            private long createTime;
            private int skuQuantity;
            private String skuPrice;
            private String greenValue;
            private String orderNo;
            private String skuId;

            public String getSkuName() {
                return skuName;
            }

            public String getSkuPic() {
                return skuPic;
            }

            public String getSpuPic() {
                return spuPic;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getSkuQuantity() {
                return skuQuantity;
            }

            public String getSkuPrice() {
                return skuPrice;
            }

            public String getGreenValue() {
                return greenValue;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getSkuId() {
                return skuId;
            }
        }
    }
}
