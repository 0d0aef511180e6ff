/*
 * Fetches and changes one order's details by calling ApiService endpoints and exposing each
 * response as an Observable of BaseEntity. Most methods use the mine package's HttpFactory and
 * ChangeFuntion. Calls that take a map send it as a body built by createBody, and the others pass
 * ids as plain arguments. USERORDERTYPE serves the order detail and cancel calls, and MALLIMUSERID
 * serves the merchant, set-meal and countdown lookups.
 */
package com.norsarix.mine.model;

import com.norsarix.mine.contract.OmyoOrderDetailContract;
import com.norsarix.mine.retrofit.ChangeFuntion;
import com.norsarix.mine.retrofit.HttpFactory;
import com.norsarix.mine.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class OmyoOrderDetailModel extends BaseModel implements OmyoOrderDetailContract.OmyoOrderDetailIModel {
    /**
     * Sends the parameters map as a createBody request body to omyoOrderDetailRequest on the
     * USERORDERTYPE instance.
     */
    @Override
    public Observable<BaseEntity> requestOmyoOrderDetail(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .omyoOrderDetailRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }

    /**
     * Passes both ids unchanged to the MALLIMUSERID instance; null or empty strings are not
     * filtered here.
     */
    @Override
    public Observable<BaseEntity> requestMerchantDetails(String shopId, String goodsId) {
        return HttpFactory.getInstance().factory(HttpType.MALLIMUSERID).getRetrofit().create(ApiService.class)
                .omyoMerchantDetailsRequest(shopId, goodsId)
                .map(new ChangeFuntion<>());
    }

    /**
     * Sets up the call with only the goods id, with no shop id, on the same MALLIMUSERID instance
     * as the merchant lookup.
     */
    @Override
    public Observable<BaseEntity> requestSetMealDetail(String goodsId) {
        return HttpFactory.getInstance().factory(HttpType.MALLIMUSERID).getRetrofit().create(ApiService.class)
                .OMYOSetMealDetailsRequest(goodsId)
                .map(new ChangeFuntion<>());
    }

    /**
     * Uses the mine HttpFactory but maps the response through the login package's ChangeFuntion
     * rather than the one imported above.
     */
    @Override
    public Observable<BaseEntity> payTimeCountDown(String orderId) {
        return HttpFactory.getInstance().factory(HttpType.MALLIMUSERID).getRetrofit().create(ApiService.class)
                .payTimeCountDown(orderId)
                .map(new com.norsarix.login.retrofit.ChangeFuntion<>());
    }

    /**
     * Sends the cancel parameters as a body to the USERORDERTYPE instance, the same instance used
     * by the detail request.
     */
    @Override
    public Observable<BaseEntity> requestOrderCancel(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .omyoOrderCancelRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }
}
