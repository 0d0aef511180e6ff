/*
 * Sends the registration map. createBody wraps it, the request goes out through an ApiService
 * proxy on HttpFactory's LOGINTYPE Retrofit instance, and the reply is mapped through
 * ChangeFuntion. The caller subscribes and sets the threads.
 */
package com.norsarix.login.model;

import com.norsarix.login.contract.RegisterContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class RegisterModel extends BaseModel implements RegisterContract.RegisterIModel {

    @Override
    public Observable<BaseEntity> requestRegister(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class).registerRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }
}
