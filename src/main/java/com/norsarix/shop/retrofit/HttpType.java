/*
 * Keys the HTTP client holders that HttpFactory builds and caches.
 */
package com.norsarix.shop.retrofit;

public enum HttpType{
    SHOPPINGREOLLEYTYPE,//我的购物车
}
