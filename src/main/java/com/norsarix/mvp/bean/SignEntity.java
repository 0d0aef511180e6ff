package com.norsarix.mvp.bean;

public class SignEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String agreementGuaranteeUrl;
        private String signUrl;

        public String getAgreementGuaranteeUrl() {
            return agreementGuaranteeUrl;
        }

        public String getSignUrl() {
            return signUrl;
        }
    }
}
