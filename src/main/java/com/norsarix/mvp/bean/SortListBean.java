package com.norsarix.mvp.bean;

public class SortListBean {

    private String sort;
    private String sortType;

    public SortListBean(String sort, String sortType) {
        this.sort = sort;
        this.sortType = sortType;
    }
}
