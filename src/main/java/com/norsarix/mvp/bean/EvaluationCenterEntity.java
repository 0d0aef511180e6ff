package com.norsarix.mvp.bean;

import java.util.List;

public class EvaluationCenterEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private UserInfoDTO userInfo;
        private List<UserOrderItemAppraiseDTOSDTO> userOrderItemAppraiseDTOS;
        private PaginationDTO pagination;

        public UserInfoDTO getUserInfo() {
            return userInfo;
        }

        public List<UserOrderItemAppraiseDTOSDTO> getUserOrderItemAppraiseDTOS() {
            return userOrderItemAppraiseDTOS;
        }

        public PaginationDTO getPagination() {
            return pagination;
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

        public static class UserInfoDTO {

            private String nickName;
            private String headPic;
            private String levelPic;

            public String getNickName() {
                return nickName;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getLevelPic() {
                return levelPic;
            }
        }

        public static class UserOrderItemAppraiseDTOSDTO {

            private String skuPic;
            private String merchantName;
            private String skuName;
            private String skuAttrsVals;
            private OrderAppraiseDTODTO orderAppraiseDTO;
            private String orderNo;
            private long spuId;
            private long skuId;
            private long merchantId;

            public String getSkuPic() {
                return skuPic;
            }

            public String getMerchantName() {
                return merchantName;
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

            public String getOrderNo() {
                return orderNo;
            }

            public long getSpuId() {
                return spuId;
            }

            public long getSkuId() {
                return skuId;
            }

            public long getMerchantId() {
                return merchantId;
            }

            public static class OrderAppraiseDTODTO {

                private long createTime;
                private int isAnonymity;
                private String content;
                private String id;
                private int isUpdate;
                private String pics;

                public long getCreateTime() {
                    return createTime;
                }

                public int getIsAnonymity() {
                    return isAnonymity;
                }

                public String getContent() {
                    return content;
                }

                public String getId() {
                    return id;
                }

                public int getIsUpdate() {
                    return isUpdate;
                }

                public String getPics() {
                    return pics;
                }
            }
        }
    }
}
