package com.norsarix.mvp.bean;

public class LicenseEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String businessName;
        private String codeSocialCredit;
        private String legalPersonName;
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

        public String getBusinessLicenseUrl() {
            return businessLicenseUrl;
        }
    }
}
