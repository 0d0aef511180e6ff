/*
 * Requests a user's order counts with a GET through the shared HttpFactory and maps the response
 * into BaseEntity with ChangeFuntion.
 */
package com.norsarix.omyo.model;

import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.omyo.contract.OMYOMineContract;
import com.norsarix.omyo.retrofit.ChangeFuntion;
import com.norsarix.omyo.retrofit.HttpFactory;
import com.norsarix.omyo.retrofit.HttpType;

import io.reactivex.Observable;

public class OMYOMineModel extends BaseModel implements OMYOMineContract.OMYOMineModel {
    @Override
    public Observable<BaseEntity> OMYOUserOrderCountModel(String appId, String userId) {
        // App id goes first and user id second; both are String, so their order is checked only by
        // position.
        return HttpFactory.getInstance().factory(HttpType.GET)
                .getRetrofit()
                .create(ApiService.class)
                .OMYOUserOrderCountRequest(appId, userId)
                .map(new ChangeFuntion<>());
    }
}
