/*
 * Provides one request: it converts a parameter map with the inherited createBody and posts it
 * through the LOGINTYPEPOST Retrofit instance to myStateRequest, the endpoint
 * StoreRecommendModel.requestMyState also uses. It returns the ChangeFuntion-mapped Observable for
 * the caller to subscribe to.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.ThirdTokenContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class ThirdTokenModel extends BaseModel implements ThirdTokenContract.ThirdTokenModel {
    @Override
    public Observable<BaseEntity> requestThirdToken(Map<String, Object> map) {
        return HttpFactory.getInstance()
                .factory(HttpType.LOGINTYPEPOST)
                .getRetrofit()
                .create(ApiService.class)
                .myStateRequest(createBody(map))
                .map(new ChangeFuntion<>());
    }

}
