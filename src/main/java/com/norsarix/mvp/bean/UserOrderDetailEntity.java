package com.norsarix.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserOrderDetailEntity extends BaseEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String isService;
        private MerchantInfoDTOBean merchantInfoDTO;
        private List<UserOrderItemInfoDTOSBean> userOrderItemInfoDTOS;
        private String totalAmount;
        private String greenValue;
        private String orderNo;
        private String deliveryNo;
        private AddressBean address;
        private LogisticsTrajectoryBean logisticsTrajectory;
        @SerializedName("status")
        private int statusX;
        private long merchantId;
        private int orderPayTime;
        private String note;
        private int goodsType;
        private String isHide;
        private int orderChannel;
        private int freightAmount;
        private String merchantName;
        private double payAmount;
        private long createTime;
        private long paymentTime;

        public String getIsService() {
            return isService;
        }

        public MerchantInfoDTOBean getMerchantInfoDTO() {
            return merchantInfoDTO;
        }

        public List<UserOrderItemInfoDTOSBean> getUserOrderItemInfoDTOS() {
            return userOrderItemInfoDTOS;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getGreenValue() {
            return greenValue;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public AddressBean getAddress() {
            return address;
        }

        public LogisticsTrajectoryBean getLogisticsTrajectory() {
            return logisticsTrajectory;
        }

        public int getStatusX() {
            return statusX;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public int getOrderPayTime() {
            return orderPayTime;
        }

        public String getNote() {
            return note;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public String getIsHide() {
            return isHide;
        }

        public int getOrderChannel() {
            return orderChannel;
        }

        public int getFreightAmount() {
            return freightAmount;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getPaymentTime() {
            return paymentTime;
        }

        public static class UserOrderItemInfoDTOSBean {

            private String skuName;
            private String skuPic;
            private String skuAttrsVals;
            private int skuQuantity;
            private String skuPrice;
            private String greenValue;
            private String serviceStatus;
            private long spuId;

            public String getSkuName() {
                return skuName;
            }

            public String getSkuPic() {
                return skuPic;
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

            public long getSpuId() {
                return spuId;
            }
        }

        public static class MerchantInfoDTOBean {

            private String shopName;
            private String imUserId;

            public String getShopName() {
                return shopName;
            }

            public String getImUserId() {
                return imUserId;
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

        public static class LogisticsTrajectoryBean {

            private List<TracksListBean> tracksList;

            public List<TracksListBean> getTracksList() {
                return tracksList;
            }

            public static class TracksListBean {

                private String desc;
                private String time;

                public String getDesc() {
                    return desc;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
