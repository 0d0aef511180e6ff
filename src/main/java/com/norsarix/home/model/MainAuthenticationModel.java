/*
 * Wraps the authentication requests. Each method builds an ApiService through the HttpFactory
 * imported from the omyo retrofit package and returns a BaseEntity Observable that the caller
 * subscribes to. The parameterless reads use HttpType.GET, and the calls that send a map as a
 * createBody request body use HttpType.POST. Replies are mapped through the omyo ChangeFuntion,
 * except in requestOSS.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.MainAuthenticationContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.omyo.retrofit.ChangeFuntion;
import com.norsarix.omyo.retrofit.HttpFactory;
import com.norsarix.omyo.retrofit.HttpType;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 主m
 * 认证m
 */
public class MainAuthenticationModel extends BaseModel implements MainAuthenticationContract.MainAuthenticationIModel {
    @Override
    public Observable<BaseEntity> requestMainAuthentication() {
        ApiService apiService =
                HttpFactory.getInstance().factory(HttpType.GET).getRetrofit().create(ApiService.class);
        return apiService.mainAuthenticationRequest().map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestOSS() {
        ApiService apiService =
                HttpFactory.getInstance().factory(HttpType.GET).getRetrofit().create(ApiService.class);
        // This map uses the login package ChangeFuntion, named in full because the imported
        // ChangeFuntion is the omyo one.
        return apiService.OssRequest().map(new com.norsarix.login.retrofit.ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestAuthenGet() {
        ApiService apiService =
                HttpFactory.getInstance().factory(HttpType.GET).getRetrofit().create(ApiService.class);
        return apiService.authenGetRequest().map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * Automatic, manual and real-name authentication share one shape: POST factory, map body and a
     * single request; the map is sent as given with no checks here.
     */
    @Override
    public Observable<BaseEntity> requestAuthenAuto(Map<String, Object> map) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.POST).getRetrofit().create(ApiService.class);
        return req.authenAutoRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestAuthenManual(Map<String, Object> map) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.POST).getRetrofit().create(ApiService.class);
        return req.authenManualRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestRealNameAuth(Map<String, Object> map) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.POST).getRetrofit().create(ApiService.class);
        return req.realNameAuthRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }
}
