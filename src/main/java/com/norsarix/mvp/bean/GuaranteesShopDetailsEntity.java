package com.norsarix.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuaranteesShopDetailsEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private GuaranteeBaseDetailDTO guaranteeBaseDetail;
        private String statusStr;
        private GuaranteeBusinessDetailDTO guaranteeBusinessDetail;
        @SerializedName("status")
        private int statusX;
        private String id;

        public GuaranteeBaseDetailDTO getGuaranteeBaseDetail() {
            return guaranteeBaseDetail;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public GuaranteeBusinessDetailDTO getGuaranteeBusinessDetail() {
            return guaranteeBusinessDetail;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getId() {
            return id;
        }

        public static class GuaranteeBaseDetailDTO {

            private String shopPhotoUrl;
            private long userId;
            private String applyTime;
            private String shopName;
            private String vproportion;
            private String person;
            private String phone;
            private String customerServicePhone;
            private String regionInfo;
            private String addressDetail;
            private List<BusinessCategoryDTO> businessCategory;

            public String getShopPhotoUrl() {
                return shopPhotoUrl;
            }

            public long getUserId() {
                return userId;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public String getShopName() {
                return shopName;
            }

            public String getVproportion() {
                return vproportion;
            }

            public String getPerson() {
                return person;
            }

            public String getPhone() {
                return phone;
            }

            public String getCustomerServicePhone() {
                return customerServicePhone;
            }

            public String getRegionInfo() {
                return regionInfo;
            }

            public String getAddressDetail() {
                return addressDetail;
            }

            public List<BusinessCategoryDTO> getBusinessCategory() {
                return businessCategory;
            }

            public static class BusinessCategoryDTO {

                private String categoryName1;
                private String categoryName2;
                private String categoryName3;

                public String getCategoryName1() {
                    return categoryName1;
                }

                public String getCategoryName2() {
                    return categoryName2;
                }

                public String getCategoryName3() {
                    return categoryName3;
                }
            }
        }

        public static class GuaranteeBusinessDetailDTO {

            private String businessName;
            private String codeSocialCredit;
            private String legalPersonName;
            private String businessScope;
            private String businessLicenseUrl;

            public String getBusinessName() {
                return businessName;
            }

            public String getCodeSocialCredit() {
                return codeSocialCredit;
            }

            public String getLegalPersonName() {
                return legalPersonName;
            }

            public String getBusinessScope() {
                return businessScope;
            }

            public String getBusinessLicenseUrl() {
                return businessLicenseUrl;
            }
        }
    }
}
