/*
 * Fetches one after-sale record with a GET request through HttpFactory, identified by app,
 * merchant and order number. The response is mapped into BaseEntity through ChangeFuntion.
 */
package com.norsarix.omyo.model;

import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.omyo.contract.OMYOAfterSaleDetailsContract;
import com.norsarix.omyo.retrofit.ChangeFuntion;
import com.norsarix.omyo.retrofit.HttpFactory;
import com.norsarix.omyo.retrofit.HttpType;

import io.reactivex.Observable;

public class OMYOAfterSaleDetailsModel extends BaseModel implements OMYOAfterSaleDetailsContract.OMYOAfterSaleDetailsModel {
    /**
     * The method shares its name with the contract interface it implements; no argument is checked
     * before the request is built.
     */
    @Override
    public Observable<BaseEntity> OMYOAfterSaleDetailsModel(String appId,String merchantId, String orderNo) {
        // appId, merchantId and orderNo are passed by position and must keep the ApiService order.
        return HttpFactory.getInstance().factory(HttpType.GET)
                .getRetrofit()
                .create(ApiService.class)
                .OMYOAfterSaleDetailsRequest(appId,merchantId, orderNo)
                .map(new ChangeFuntion<>());
    }
}
