package com.norsarix.mvp.bean;

import java.util.List;

public class GuaranteeListEntity extends BaseEntity {

    private List<DataDTO> data;
    private PaginationDTO pagination;

    public List<DataDTO> getData() {
        return data;
    }

    public PaginationDTO getPagination() {
        return pagination;
    }

    public static class DataDTO {

        private String shopPhotoUrl;
        private String shopName;
        private String applyTime;
        private String guarantorStatus;
        private String id;
        private String person;
        private String phone;
        private String region;
        private String addressDetail;
        private String yellowIntegral;

        public String getShopPhotoUrl() {
            return shopPhotoUrl;
        }

        public String getShopName() {
            return shopName;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getGuarantorStatus() {
            return guarantorStatus;
        }

        public String getId() {
            return id;
        }

        public String getPerson() {
            return person;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegion() {
            return region;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getYellowIntegral() {
            return yellowIntegral;
        }
    }

    public static class PaginationDTO {

        private String totalPage;

        public String getTotalPage() {
            return totalPage;
        }
    }
}
