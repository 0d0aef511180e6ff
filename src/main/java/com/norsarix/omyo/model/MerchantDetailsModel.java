/*
 * Builds GET requests for a merchant's details and its set-meal list through the shared
 * HttpFactory singleton. Each call creates the ApiService Retrofit interface and maps the response
 * through ChangeFuntion into the BaseEntity that the contract's presenter consumes.
 */
package com.norsarix.omyo.model;

import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.omyo.contract.MerchantDetailsContract;
import com.norsarix.omyo.retrofit.ChangeFuntion;
import com.norsarix.omyo.retrofit.HttpFactory;
import com.norsarix.omyo.retrofit.HttpType;

import io.reactivex.Observable;

public class MerchantDetailsModel extends BaseModel implements MerchantDetailsContract.MerchantDetailsIModel {
    @Override
    public Observable<BaseEntity> requestMerchantDetails(String mallId, String merchantId) {
        // mallId and merchantId are both String and positional; swapping them still compiles.
        return HttpFactory.getInstance().factory(HttpType.GET)
                .getRetrofit()
                .create(ApiService.class)
                .omyoMerchantDetailsRequest(mallId, merchantId)
                .map(new ChangeFuntion<>());
    }

    /**
     * Same GET pipeline as the details request; the three strings are passed in the ApiService
     * method's own order.
     */
    @Override
    public Observable<BaseEntity> requestOmyoSetMealList(String appId, String merchantId, String state) {
        // The state filter is forwarded unchanged, so null or empty values are not checked here.
        return HttpFactory.getInstance().factory(HttpType.GET)
                .getRetrofit()
                .create(ApiService.class)
                .omyoSetMealListRequest(appId, merchantId, state)
                .map(new ChangeFuntion<>());
    }
}
