package com.norsarix.mvp.bean;

import java.util.List;

public class SearchHintEntity extends BaseEntity {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
