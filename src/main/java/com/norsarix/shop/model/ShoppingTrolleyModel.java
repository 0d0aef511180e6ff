/*
 * Four cart requests (load, check, change count and delete) are each posted as createBody of the
 * caller's map through the SHOPPINGREOLLEYTYPE client. Unlike the other models here, its
 * HttpFactory, HttpType and ChangeFuntion come from the shop.retrofit package rather than
 * login.retrofit. Each method returns an unsubscribed Observable, so the caller chooses threads
 * and starts the request.
 */
package com.norsarix.shop.model;

import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.shop.interfaces.contract.ShoppingTrolleyContract;
import com.norsarix.shop.retrofit.ChangeFuntion;
import com.norsarix.shop.retrofit.HttpFactory;
import com.norsarix.shop.retrofit.HttpType;

import io.reactivex.Observable;

import java.util.Map;

public class ShoppingTrolleyModel extends BaseModel implements ShoppingTrolleyContract.ShoppingTrolleyIModel {
    @Override
    public Observable<BaseEntity> requestShoppingTrolley(Map<String, Object> map) {
        // A new ApiService is created from the factory's Retrofit on each call. The map's keys and
        // values are passed as given with no checks here, so the caller decides what each request
        // carries.
        return (HttpFactory.getInstance().factory(HttpType.SHOPPINGREOLLEYTYPE).getRetrofit().create(ApiService.class)
                .shoppingTrolleyRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> requestShoppingTrolleyCheck(Map<String, Object> map) {
        return (HttpFactory.getInstance().factory(HttpType.SHOPPINGREOLLEYTYPE).getRetrofit().create(ApiService.class)
                .shoppingTrolleyCheckRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> requestShoppingTrolleyCount(Map<String, Object> map) {
        return (HttpFactory.getInstance().factory(HttpType.SHOPPINGREOLLEYTYPE).getRetrofit().create(ApiService.class)
                .shoppingTrolleyCountRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> requestShoppingTrolleyDelete(Map<String, Object> map) {
        return (HttpFactory.getInstance().factory(HttpType.SHOPPINGREOLLEYTYPE).getRetrofit().create(ApiService.class)
                .shoppingTrolleyDeleteRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }
}
