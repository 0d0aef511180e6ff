package com.norsarix.mvp.bean;

import java.util.List;

public class AddressListEntity extends BaseEntity {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String consignee;
        private String contactNumber;
        private String area;
        private String fullAddress;
        private boolean isDefault;
        private int id;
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

        public int getId() {
            return id;
        }

        public String getAreaCode() {
            return areaCode;
        }
    }
}
