package com.norsarix.mvp.bean;

public class CartItemChecksBean {

    private String check;
    private long skuId;

    public void setCheck(String check) {
        this.check = check;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }
}
