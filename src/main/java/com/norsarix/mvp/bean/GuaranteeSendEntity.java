package com.norsarix.mvp.bean;

public class GuaranteeSendEntity extends BaseEntity {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
