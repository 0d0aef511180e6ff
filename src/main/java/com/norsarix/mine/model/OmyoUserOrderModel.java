/*
 * Gives the user's order list and order deletion as Observables of BaseEntity. Both calls take a
 * parameters map, turn it into a body with the inherited createBody, send it on the USERORDERTYPE
 * Retrofit instance from the mine package's HttpFactory, and map the reply with ChangeFuntion.
 */
package com.norsarix.mine.model;

import com.norsarix.mine.contract.OmyoUserOrderContract;
import com.norsarix.mine.retrofit.ChangeFuntion;
import com.norsarix.mine.retrofit.HttpFactory;
import com.norsarix.mine.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class OmyoUserOrderModel extends BaseModel implements OmyoUserOrderContract.OmyoUserOrderIModel {

    /**
     * Requests the order list, so any paging or filter values must already be in the map.
     */
    @Override
    public Observable<BaseEntity> requestOmyoOrderList(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .userOrderOmyoRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }

    /**
     * Deletes through omyoDeleteOrderRequest, which is a separate endpoint from the
     * deleteOrderRequest used by other order models.
     */
    @Override
    public Observable<BaseEntity> requestDeleteOrder(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .omyoDeleteOrderRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> requestCancelOrder(Map<String, Object> parameters) {
        return null;
    }

    @Override
    public Observable<BaseEntity> requestConfirmReceipt(Map<String, Object> parameters) {
        return null;
    }
}
