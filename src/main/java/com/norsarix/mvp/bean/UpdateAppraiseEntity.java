package com.norsarix.mvp.bean;

public class UpdateAppraiseEntity extends BaseEntity {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
