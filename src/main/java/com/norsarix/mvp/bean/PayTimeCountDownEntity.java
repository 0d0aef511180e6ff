package com.norsarix.mvp.bean;

public class PayTimeCountDownEntity extends BaseEntity {

    private int code;
    private long data;

    public int getCode() {
        return code;
    }

    public long getData() {
        return data;
    }
}
