package com.norsarix.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OmyoOrderDetailEntity extends BaseEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OmyoOrderItemsBean> omyoOrderItems;
        private String merchantId;
        @SerializedName("status")
        private int statusX;
        private String payAmount;
        private String orderNo;
        private List<WriteoffCodeDtoListBean> writeoffCodeDtoList;
        private String greenValue;
        private long createTime;
        private long paymentTime;
        private String totalAmount;

        public List<OmyoOrderItemsBean> getOmyoOrderItems() {
            return omyoOrderItems;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public List<WriteoffCodeDtoListBean> getWriteoffCodeDtoList() {
            return writeoffCodeDtoList;
        }

        public String getGreenValue() {
            return greenValue;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getPaymentTime() {
            return paymentTime;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public static class OmyoOrderItemsBean {

            private String skuPic;
            private String skuName;
            private int skuQuantity;
            private String skuId;
            private String orderItemNo;
            private MealInfoBean mealInfo;

            public String getSkuPic() {
                return skuPic;
            }

            public String getSkuName() {
                return skuName;
            }

            public int getSkuQuantity() {
                return skuQuantity;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getOrderItemNo() {
                return orderItemNo;
            }

            public MealInfoBean getMealInfo() {
                return mealInfo;
            }

            public static class MealInfoBean {

                private String endTime;
                private String title;
                private String greenV;
                private String dealPrice;
                private String img;
                private String merchantId;
                private String id;
                private String price;
                private String useReminder;
                private String beginTime;
                private String notUse;
                private String useTime;
                private String useTerms;
                private List<DetailBean> detail;

                public String getEndTime() {
                    return endTime;
                }

                public String getTitle() {
                    return title;
                }

                public String getGreenV() {
                    return greenV;
                }

                public String getDealPrice() {
                    return dealPrice;
                }

                public String getImg() {
                    return img;
                }

                public String getMerchantId() {
                    return merchantId;
                }

                public String getId() {
                    return id;
                }

                public String getPrice() {
                    return price;
                }

                public String getUseReminder() {
                    return useReminder;
                }

                public String getBeginTime() {
                    return beginTime;
                }

                public String getNotUse() {
                    return notUse;
                }

                public String getUseTime() {
                    return useTime;
                }

                public String getUseTerms() {
                    return useTerms;
                }

                public List<DetailBean> getDetail() {
                    return detail;
                }

                public static class DetailBean {

                    private String title;
                    private List<GoodsBean> goods;

                    public String getTitle() {
                        return title;
                    }

                    public List<GoodsBean> getGoods() {
                        return goods;
                    }

                    public static class GoodsBean {

                        private String content;
                        private String specification;
                        private String price;

                        public String getContent() {
                            return content;
                        }

                        public String getSpecification() {
                            return specification;
                        }

                        public String getPrice() {
                            return price;
                        }
                    }
                }
            }
        }

        public static class WriteoffCodeDtoListBean {

            private String writeoffCode;
            private int writeoffStatus;

            public String getWriteoffCode() {
                return writeoffCode;
            }

            public int getWriteoffStatus() {
                return writeoffStatus;
            }
        }
    }
}
