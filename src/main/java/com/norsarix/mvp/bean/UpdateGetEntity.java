package com.norsarix.mvp.bean;

public class UpdateGetEntity extends BaseEntity {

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

        private String consignee;
        private String contactNumber;
        private String area;
        private String fullAddress;
        private boolean isDefault;
        private String areaCode;

        public String getConsignee() {
            return consignee;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getArea() {
            return area;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public String getAreaCode() {
            return areaCode;
        }
    }
}
