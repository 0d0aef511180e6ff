package com.norsarix.mine.retrofit;

public enum HttpType {
    /**
     * USERORDERTYPE selects UserOrderRetrofit and MALLIMUSERID selects UserOrderImUserIdRetrofit
     * in HttpFactory.
     */
    USERORDERTYPE,//订单接口
    MALLIMUSERID,//订单接口
}
