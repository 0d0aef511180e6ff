package com.norsarix.mvp.bean;

import java.util.List;

public class AfterSalesItemsEntity extends BaseEntity {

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

        private String shopName;
        private List<GoodsItemListDTO> goodsItemList;

        public String getShopName() {
            return shopName;
        }

        public List<GoodsItemListDTO> getGoodsItemList() {
            return goodsItemList;
        }

        public static class GoodsItemListDTO {

            private boolean checked;
            private String skuName;
            private String skuPic;
            private String skuAttrsVals;
            private String skuPrice;
            private String greenValue;
            private int skuQuantity;
            private String orderItemNo;
            private long skuId;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getSkuPic() {
                return skuPic;
            }

            public String getSkuAttrsVals() {
                return skuAttrsVals;
            }

            public String getSkuPrice() {
                return skuPrice;
            }

            public String getGreenValue() {
                return greenValue;
            }

            public int getSkuQuantity() {
                return skuQuantity;
            }

            public String getOrderItemNo() {
                return orderItemNo;
            }

            public long getSkuId() {
                return skuId;
            }
        }
    }
}
