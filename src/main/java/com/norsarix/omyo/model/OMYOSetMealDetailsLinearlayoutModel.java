/*
 * Fetches one set-meal's details with a GET through the shared HttpFactory and maps the reply into
 * BaseEntity with ChangeFuntion.
 */
package com.norsarix.omyo.model;

import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.omyo.contract.OMYOSetMealDetailsLinearlayoutContract;
import com.norsarix.omyo.retrofit.ChangeFuntion;
import com.norsarix.omyo.retrofit.HttpFactory;
import com.norsarix.omyo.retrofit.HttpType;

import io.reactivex.Observable;

public class OMYOSetMealDetailsLinearlayoutModel extends BaseModel implements OMYOSetMealDetailsLinearlayoutContract.OMYOSetMealDetailsModel{
    /**
     * The ticket value goes to OMYOSetMealDetailsRequest, the same endpoint that
     * OMYOPushOrderModel.requestSetMealDetail calls with a set-meal id.
     */
    @Override
    public Observable<BaseEntity> OMYOSetMealDetailsModel(String ticket) {
        return HttpFactory.getInstance().factory(HttpType.GET)
                .getRetrofit()
                .create(ApiService.class)
                .OMYOSetMealDetailsRequest(ticket)
                .map(new ChangeFuntion<>());
    }
}
