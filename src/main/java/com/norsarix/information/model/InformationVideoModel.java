/*
 * Sends the video request over HTTP and returns it as an Observable, which the presenter schedules
 * and subscribes to.
 */
package com.norsarix.information.model;

import com.norsarix.information.contract.InformationVideoContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class InformationVideoModel extends BaseModel implements InformationVideoContract.InformationVideoModel {
    @Override
    public Observable<BaseEntity> InformationVideoContract(Map<String, Object> map) {
        // createBody turns the map into the request body, and the response passes through
        // ChangeFuntion before subscribers see it; threads are left to the caller.
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class).informationVideoRequest(createBody(map)).map(new ChangeFuntion<>());
    }
}
