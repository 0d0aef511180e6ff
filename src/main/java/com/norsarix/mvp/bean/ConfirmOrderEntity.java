package com.norsarix.mvp.bean;

import java.util.List;

public class ConfirmOrderEntity extends BaseEntity {

    private int code;
    private String message;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private List<MerchantGoodsInfosDTO> merchantGoodsInfos;
        private String payAmount;
        private String orderToken;
        private AddressDTO address;

        public List<MerchantGoodsInfosDTO> getMerchantGoodsInfos() {
            return merchantGoodsInfos;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getOrderToken() {
            return orderToken;
        }

        public AddressDTO getAddress() {
            return address;
        }

        public static class MerchantGoodsInfosDTO {

            private long merchantId;
            private List<GoodsItemsDTO> goodsItems;
            private String merchantName;

            public long getMerchantId() {
                return merchantId;
            }

            public List<GoodsItemsDTO> getGoodsItems() {
                return goodsItems;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public static class GoodsItemsDTO {

                private boolean flag;
                private String defaultImage;
                private String title;
                private String skuSaleAttr;
                private String price;
                private int count;
                private String greenValue;
                private long spuId;
                private long skuId;

                public boolean isFlag() {
                    return flag;
                }

                public String getDefaultImage() {
                    return defaultImage;
                }

                public String getTitle() {
                    return title;
                }

                public String getSkuSaleAttr() {
                    return skuSaleAttr;
                }

                public String getPrice() {
                    return price;
                }

                public int getCount() {
                    return count;
                }

                public String getGreenValue() {
                    return greenValue;
                }

                public long getSpuId() {
                    return spuId;
                }

                public long getSkuId() {
                    return skuId;
                }
            }
        }

        public static class AddressDTO {

            private String consignee;
            private String contactNumber;
            private String area;
            private String fullAddress;
            private String areaCode;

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

            public String getAreaCode() {
                return areaCode;
            }
        }
    }
}
