package com.norsarix.mvp.bean;

public class UserOrderCancelGetEntity extends BaseEntity {

    private int code;

    public int getCode() {
        return code;
    }
}
