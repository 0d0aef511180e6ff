package com.norsarix.mvp.bean;

public class MoreFunctionDataEntity extends BaseEntity {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
