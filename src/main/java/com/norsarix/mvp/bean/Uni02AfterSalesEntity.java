package com.norsarix.mvp.bean;

import java.util.List;

public class Uni02AfterSalesEntity extends BaseEntity {

    private List<DataDTO> data;
    private PaginationDTO pagination;

    public List<DataDTO> getData() {
        return data;
    }

    public PaginationDTO getPagination() {
        return pagination;
    }

    public static class DataDTO {

        private NodeDTO node;
        private String merchantName;
        private List<ItemListDTO> itemList;
        private String type;
        private String merchantId;
        private String orderNo;
        private String afterServiceNo;

        public NodeDTO getNode() {
            return node;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public List<ItemListDTO> getItemList() {
            return itemList;
        }

        public String getType() {
            return type;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getAfterServiceNo() {
            return afterServiceNo;
        }

        public static class ItemListDTO {

            private String skuPic;
            private String skuName;
            private String skuAttrsVals;
            private String skuPrice;
            private String greenValue;
            private int skuQuantity;
            private long spuId;

            public String getSkuPic() {
                return skuPic;
            }

            public String getSkuName() {
                return skuName;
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

            public long getSpuId() {
                return spuId;
            }
        }

        public static class NodeDTO {

            private String nodeName;
            private String remark;

            public String getNodeName() {
                return nodeName;
            }

            public String getRemark() {
                return remark;
            }
        }
    }

    public static class PaginationDTO {

        private boolean first;
        private boolean last;

        public boolean isFirst() {
            return first;
        }

        public boolean isLast() {
            return last;
        }
    }
}
