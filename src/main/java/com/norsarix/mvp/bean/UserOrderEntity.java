package com.norsarix.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserOrderEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String orderNo;
        private long merchantId;
        private List<UserOrderItemInfoDTOSBean> userOrderItemInfoDTOS;
        private String merchantName;
        @SerializedName("status")
        private int statusX;
        private int goodsType;
        private int isService;
        private String logisticsStatus;
        private double payAmount;
        private int goodsCount;
        private AddressBean address;

        public String getOrderNo() {
            return orderNo;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public List<UserOrderItemInfoDTOSBean> getUserOrderItemInfoDTOS() {
            return userOrderItemInfoDTOS;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getIsService() {
            return isService;
        }

        public String getLogisticsStatus() {
            return logisticsStatus;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public AddressBean getAddress() {
            return address;
        }

        public static class UserOrderItemInfoDTOSBean {

            private String skuName;
            private String skuPic;
            private String spuPic;
            private String skuAttrsVals;
            private int skuQuantity;
            private String skuPrice;
            private String greenValue;
            private String serviceStatus;
            private int skuStatus;
            private String orderNo;
            private String userCardId;

            public String getSkuName() {
                return skuName;
            }

            public String getSkuPic() {
                return skuPic;
            }

            public String getSpuPic() {
                return spuPic;
            }

            public String getSkuAttrsVals() {
                return skuAttrsVals;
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

            public String getServiceStatus() {
                return serviceStatus;
            }

            public int getSkuStatus() {
                return skuStatus;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getUserCardId() {
                return userCardId;
            }
        }

        public static class AddressBean {

            private String consignee;
            private String contactNumber;
            private String area;
            private String fullAddress;

            public String getConsignee() {
                return consignee;
            }

            public String getContactNumber() {
                return contactNumber;
            }

            public String getArea() {
                return area;
            }

            public String getFullAddress() {
                return fullAddress;
            }
        }
    }
}
