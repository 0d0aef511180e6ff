package com.norsarix.mvp.bean;

import java.util.List;

public class FuzzyQueryEntity extends BaseEntity {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
