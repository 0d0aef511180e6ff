package com.norsarix.mvp.bean;

public class DelAppraiseEntity extends BaseEntity {

    private String code;

    public String getCode() {
        return code;
    }
}
