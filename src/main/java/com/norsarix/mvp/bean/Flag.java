package com.norsarix.mvp.bean;

public class Flag {

    private boolean flag;

    public Flag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
