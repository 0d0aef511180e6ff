/*
 * Wraps the payment-screen requests: create a payment, list a user's channels, choose a channel,
 * look up an order's address, two pay countdowns, and the aggregate, HFB unified and bank-confirm
 * payments. Each method builds an ApiService from a fresh factory lookup and returns an Observable
 * mapped through ChangeFuntion. Nothing is sent until a caller subscribes, and threading is left
 * to the caller. The five map-taking methods post createBody through LOGINTYPEPOST, while the four
 * taking a single userId or orderId use USERCENTERTYPE and pass that value as given.
 */
package com.norsarix.shop.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.shop.interfaces.contract.PayContract;

import io.reactivex.Observable;

import java.util.Map;

public class PayModel extends BaseModel implements PayContract.PayModel {
    @Override
    public Observable<BaseEntity> PayContract(Map<String, Object> map) {
        return (HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class)
                .PayRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> ChannelListContract(int userId) {
        // The int userId goes straight to ChannelRequest, not through createBody, on the
        // USERCENTERTYPE client rather than the POST client used for map bodies.
        return (HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class)
                .ChannelRequest(userId))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> paymentChannelRequest(Map<String, Object> map) {
        return (HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class)
                .paymentChannelRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> paymentAddressRequest(String orderId) {
        return (HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class)
                .paymentAddressRequest(orderId))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> payTimeCountDown(String orderId) {
        // This countdown and the third-party one below take the same orderId on the same client;
        // they differ only in the ApiService method called.
        return (HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class)
                .payTimeCountDown(orderId))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> thirdPartyPayTimeCountDown(String orderId) {
        return (HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class)
                .ThirdPartyPayTimeCountDown(orderId))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> paymentAggRequest(Map<String, Object> map) {
        // The aggregate, HFB unified and bank-confirm calls below follow the same shape, so adding
        // a new map-based payment means copying one with its own ApiService method.
        return (HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class)
                .paymentAggRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> paymentHFBUnifiedRequest(Map<String, Object> map) {
        return (HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class)
                .paymentHFBUnifiedRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> bankPayConfirmRequest(Map<String, Object> map) {
        return (HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class)
                .bankPayConfirmRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }

}
