/*
 * Talks to the after-sale endpoints through the shared HttpFactory. The list is read by GET with
 * two ids, and a submission goes by POST with a map body. Both paths map the response into
 * BaseEntity with ChangeFuntion.
 */
package com.norsarix.omyo.model;

import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.omyo.contract.OMYOAfterSaleContract;
import com.norsarix.omyo.retrofit.ChangeFuntion;
import com.norsarix.omyo.retrofit.HttpFactory;
import com.norsarix.omyo.retrofit.HttpType;

import io.reactivex.Observable;

import java.util.Map;

public class OMYOAfterSaleModel extends BaseModel implements OMYOAfterSaleContract.OMYOAfterSaleModel {
    @Override
    public Observable<BaseEntity> OMYOAfterSaleListModel(String appId, String merchantId) {
        // Both ids are forwarded by position unchanged, so a swapped pair still compiles.
        return HttpFactory.getInstance().factory(HttpType.GET)
                .getRetrofit()
                .create(ApiService.class)
                .OMYOAfterSaleListRequest(appId, merchantId)
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> OMYOAfterSaleSubmitModel(Map<String,Object> mapTag) {
        // Unlike the list call, the submit sends every map entry as the request body built by
        // BaseModel.createBody, through OMYOMerchantListSubmitRequest.
        return HttpFactory.getInstance().factory(HttpType.POST)
                .getRetrofit()
                .create(ApiService.class)
                .OMYOMerchantListSubmitRequest(createBody(mapTag))
                .map(new ChangeFuntion<>());
    }


}
