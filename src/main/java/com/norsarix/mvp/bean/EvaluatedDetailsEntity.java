package com.norsarix.mvp.bean;

public class EvaluatedDetailsEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String skuPic;
        private String skuName;
        private String skuAttrsVals;
        private OrderAppraiseDTODTO orderAppraiseDTO;
        private String spuId;
        private String merchantName;
        private String orderNo;
        private String skuId;

        public String getSkuPic() {
            return skuPic;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuAttrsVals() {
            return skuAttrsVals;
        }

        public OrderAppraiseDTODTO getOrderAppraiseDTO() {
            return orderAppraiseDTO;
        }

        public String getSpuId() {
            return spuId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getSkuId() {
            return skuId;
        }

        public static class OrderAppraiseDTODTO {

            private String memberIcon;
            private String memberNickName;
            private String star;
            private String updateTime;
            private String content;
            private int isUpdate;
            private String id;
            private String pics;
            private int isAnonymity;

            public String getMemberIcon() {
                return memberIcon;
            }

            public String getMemberNickName() {
                return memberNickName;
            }

            public String getStar() {
                return star;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getContent() {
                return content;
            }

            public int getIsUpdate() {
                return isUpdate;
            }

            public String getId() {
                return id;
            }

            public String getPics() {
                return pics;
            }

            public int getIsAnonymity() {
                return isAnonymity;
            }
        }
    }
}
