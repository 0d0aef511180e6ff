package com.norsarix.mvp.bean;

import com.google.gson.annotations.SerializedName;

public class GuaranteeShopInfoEntity extends BaseEntity {

    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String merchantName;
        private String guarantorId;
        private String guarantorPhone;
        private int change;
        @SerializedName("status")
        private int statusX;
        private String merchantId;
        private String guarantorName;

        public String getMerchantName() {
            return merchantName;
        }

        public String getGuarantorId() {
            return guarantorId;
        }

        public String getGuarantorPhone() {
            return guarantorPhone;
        }

        public int getChange() {
            return change;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getGuarantorName() {
            return guarantorName;
        }
    }
}
