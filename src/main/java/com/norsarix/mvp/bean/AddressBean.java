package com.norsarix.mvp.bean;

public class AddressBean {

    private String consignee;
    private String contactNumber;
    private String area;
    private String fullAddress;
    private String areaCode;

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

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
