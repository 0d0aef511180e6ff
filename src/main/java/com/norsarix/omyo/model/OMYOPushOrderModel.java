/*
 * Backs the order screen with three requests through the shared HttpFactory: POST a confirm map,
 * POST a submit map, and GET one set-meal's details. Each reply is mapped into BaseEntity by
 * ChangeFuntion.
 */
package com.norsarix.omyo.model;

import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.omyo.contract.OMYOPushOrderContract;
import com.norsarix.omyo.retrofit.ChangeFuntion;
import com.norsarix.omyo.retrofit.HttpFactory;
import com.norsarix.omyo.retrofit.HttpType;

import io.reactivex.Observable;

import java.util.Map;

public class OMYOPushOrderModel extends BaseModel implements OMYOPushOrderContract.OMYOPushOrderIModel{
    /**
     * The map becomes the POST body through BaseModel.createBody, and the confirm and submit calls
     * use separate endpoints.
     */
    @Override
    public Observable<BaseEntity> requestOMYOPushOrderConfirm(Map<String,Object> mapTag) {
        return HttpFactory.getInstance().factory(HttpType.POST)
                .getRetrofit()
                .create(ApiService.class)
                .omyoPushOrderConfirmRequest(createBody(mapTag))
                .map(new ChangeFuntion<>());
    }

    /**
     * Same body-building path as the confirm request; this method does not enforce that confirm
     * runs first.
     */
    @Override
    public Observable<BaseEntity> requestOMYOPushOrderSubmit(Map<String,Object> mapTag) {
        return HttpFactory.getInstance().factory(HttpType.POST)
                .getRetrofit()
                .create(ApiService.class)
                .omyoPushOrderSubmitRequest(createBody(mapTag))
                .map(new ChangeFuntion<>());
    }

    /**
     * Uses the same OMYOSetMealDetailsRequest endpoint as OMYOSetMealDetailsLinearlayoutModel,
     * passing the id as its only argument.
     */
    @Override
    public Observable<BaseEntity> requestSetMealDetail(String setMealID) {
        return HttpFactory.getInstance().factory(HttpType.GET)
                .getRetrofit()
                .create(ApiService.class)
                .OMYOSetMealDetailsRequest(setMealID)
                .map(new ChangeFuntion<>());
    }
}
