/*
 * Runs a keyword search as a GET request through the shared HttpFactory and maps the raw response
 * into BaseEntity with ChangeFuntion.
 */
package com.norsarix.omyo.model;

import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.omyo.contract.OMYOFuzzyQueryContract;
import com.norsarix.omyo.retrofit.ChangeFuntion;
import com.norsarix.omyo.retrofit.HttpFactory;
import com.norsarix.omyo.retrofit.HttpType;

import io.reactivex.Observable;

public class OMYOFuzzyQueryModel extends BaseModel implements OMYOFuzzyQueryContract.OMYOFuzzyQueryModel {
    /**
     * The keyword is forwarded as given; empty or null keywords are not filtered out here.
     */
    @Override
    public Observable<BaseEntity> OMYOFuzzyQueryModel(String appId,String keyword) {
        // appId comes first and keyword second; both are String, so a swap still compiles.
        return HttpFactory.getInstance().factory(HttpType.GET)
                .getRetrofit()
                .create(ApiService.class)
                .OMYOFuzzyQueryListRequest(appId,keyword)
                .map(new ChangeFuntion<>());
    }
}
