/*
 * Turns the password-reset and SMS-code calls into Observables for the presenter. Each method
 * wraps the map with createBody, sends it through an ApiService proxy built on the LOGINTYPEPOST
 * Retrofit instance from HttpFactory, and maps the reply through ChangeFuntion. No scheduler is
 * set here; the subscriber picks the threads.
 */
package com.norsarix.login.model;

import com.norsarix.login.contract.ForgetPasswordContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class ForgetPasswordModel extends BaseModel implements ForgetPasswordContract.ForgetPasswordIModel {

    @Override
    public Observable<BaseEntity> requestForgetPassword(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class).forgetPasswordRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestSendMessageCode(Map<String, Object> map) {
        // This uses the same endpoint and HttpType as LoginModel.requestSendMessageCode, so both
        // screens send an identical request for the same map.
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class).sendMessageCodeRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }
}
