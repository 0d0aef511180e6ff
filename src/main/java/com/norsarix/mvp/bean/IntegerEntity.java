package com.norsarix.mvp.bean;

public class IntegerEntity {

    private int index;

    public IntegerEntity(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
