package com.norsarix.mvp.bean;

import java.util.List;

public class Uni02AfterSalesDetailsEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String statusStr;
        private String describe;
        private AfterServiceInfoDTO afterServiceInfo;
        private List<NodeInfoListDTO> nodeInfoList;
        private List<GoodsItemsDTO> goodsItems;

        public String getStatusStr() {
            return statusStr;
        }

        public String getDescribe() {
            return describe;
        }

        public AfterServiceInfoDTO getAfterServiceInfo() {
            return afterServiceInfo;
        }

        public List<NodeInfoListDTO> getNodeInfoList() {
            return nodeInfoList;
        }

        public List<GoodsItemsDTO> getGoodsItems() {
            return goodsItems;
        }

        public static class GoodsItemsDTO {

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

        public static class NodeInfoListDTO {

            private String nodeTime;
            private String nodeName;

            public String getNodeTime() {
                return nodeTime;
            }

            public String getNodeName() {
                return nodeName;
            }
        }

        public static class AfterServiceInfoDTO {

            private String applyReason;
            private String totalAmount;
            private String afterServiceNo;
            private long applyTime;

            public String getApplyReason() {
                return applyReason;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getAfterServiceNo() {
                return afterServiceNo;
            }

            public long getApplyTime() {
                return applyTime;
            }
        }
    }
}
