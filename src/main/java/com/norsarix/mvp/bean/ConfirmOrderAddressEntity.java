package com.norsarix.mvp.bean;

public class ConfirmOrderAddressEntity {

    private String areaCode;
    private String consignee;
    private String contactNumber;
    private String area;
    private String fullAddress;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }
}
