package com.norsarix.login.retrofit;

public enum HttpType {
    /**
     * LOGINTYPE and USERCENTERTYPE keep each request's method; LOGINTYPEPOST sends every request as
     * a POST.
     */
    LOGINTYPE,//登录、地址、收藏、评价
    LOGINTYPEPOST,//POST接口
    USERCENTERTYPE,//用户中心、查询接口
}
