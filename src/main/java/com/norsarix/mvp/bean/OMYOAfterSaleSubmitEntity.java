package com.norsarix.mvp.bean;

public class OMYOAfterSaleSubmitEntity extends BaseEntity {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
