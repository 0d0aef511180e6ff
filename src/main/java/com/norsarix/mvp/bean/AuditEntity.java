package com.norsarix.mvp.bean;

public class AuditEntity extends BaseEntity {

    private int code;

    public int getCode() {
        return code;
    }
}
