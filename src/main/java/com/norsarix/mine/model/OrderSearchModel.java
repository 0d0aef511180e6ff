/*
 * Handles order search and order actions as Observables of BaseEntity. The search goes through the
 * login package's HttpFactory on USERCENTERTYPE with plain arguments. Every other method uses the
 * fully qualified mine package HttpFactory, HttpType.USERORDERTYPE and ChangeFuntion, and sends
 * its parameters map as a body built by the inherited createBody. The two packages' classes share
 * simple names, so the imports serve only the search.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.OrderSearchContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class OrderSearchModel extends BaseModel implements OrderSearchContract.OrderSearchIModel {
    /**
     * Passes userId, the start and end strings, statusCode and keyword straight to
     * orderSearchRequest; their format is left to the caller.
     */
    @Override
    public Observable<BaseEntity> requestOrderSearch(String userId,String start, String end, String statusCode,String keyword) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class)
                .orderSearchRequest(userId,start,end,statusCode,keyword)
                .map(new ChangeFuntion<>());
    }

    /**
     * Qualifies each class by package here because the imported HttpFactory, HttpType and
     * ChangeFuntion belong to the login package.
     */
    @Override
    public Observable<BaseEntity> requestDeleteOrder(Map<String, Object> parameters) {
        return com.norsarix.mine.retrofit.HttpFactory.getInstance().factory(com.norsarix.mine.retrofit.HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .deleteOrderRequest(createBody(parameters))
                .map(new com.norsarix.mine.retrofit.ChangeFuntion<>());
    }

    /**
     * Follows the same mine-package chain as delete, sending the map to confirmReceiptRequest.
     */
    @Override
    public Observable<BaseEntity> requestConfirmReceipt(Map<String, Object> parameters) {
        return com.norsarix.mine.retrofit.HttpFactory.getInstance().factory(com.norsarix.mine.retrofit.HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .confirmReceiptRequest(createBody(parameters))
                .map(new com.norsarix.mine.retrofit.ChangeFuntion<>());

    }

    /**
     * Sends the map to cancelOrderRequest; the separate userOrderCancelRequest below uses another
     * endpoint.
     */
    @Override
    public Observable<BaseEntity> requestCancelOrder(Map<String, Object> parameters) {
        return com.norsarix.mine.retrofit.HttpFactory.getInstance().factory(com.norsarix.mine.retrofit.HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .cancelOrderRequest(createBody(parameters))
                .map(new com.norsarix.mine.retrofit.ChangeFuntion<>());

    }

    /**
     * Requests the list with all filters and paging taken from the parameters map, while the
     * search above uses explicit arguments.
     */
    @Override
    public Observable<BaseEntity> requestUserOrderList(Map<String, Object> parameters) {
        return com.norsarix.mine.retrofit.HttpFactory.getInstance().factory(com.norsarix.mine.retrofit.HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .userOrderListRequest(createBody(parameters))
                .map(new com.norsarix.mine.retrofit.ChangeFuntion<>());
    }

    /**
     * Sends the map to userOrderCancelRequest on the same USERORDERTYPE instance as the other
     * order actions.
     */
    @Override
    public Observable<BaseEntity> requestUserOrderCancel(Map<String, Object> parameters) {
        return com.norsarix.mine.retrofit.HttpFactory.getInstance().factory(com.norsarix.mine.retrofit.HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .userOrderCancelRequest(createBody(parameters))
                .map(new com.norsarix.mine.retrofit.ChangeFuntion<>());
    }


}
