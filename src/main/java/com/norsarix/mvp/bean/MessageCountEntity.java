package com.norsarix.mvp.bean;

public class MessageCountEntity extends BaseEntity {

    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
