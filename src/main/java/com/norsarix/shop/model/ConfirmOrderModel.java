/*
 * Two order steps share the LOGINTYPEPOST client: one confirms an order from a field map and one
 * submits it. Both build a fresh ApiService on each call and wrap the map with createBody. They
 * map replies through ChangeFuntion and return the Observable unsubscribed, so the presenter
 * chooses the threads and starts the request.
 */
package com.norsarix.shop.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.shop.interfaces.contract.ConfirmOrderContract;

import io.reactivex.Observable;

import java.util.Map;

public class ConfirmOrderModel extends BaseModel implements ConfirmOrderContract.ConfirmOrderModel {
    @Override
    public Observable<BaseEntity> ConfirmOrderContract(Map<String, Object> map) {
        return (HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class)
                .orderRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> SubmitContract(Map<String, Object> map) {
        return (HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class)
                .SubmitRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }
}
