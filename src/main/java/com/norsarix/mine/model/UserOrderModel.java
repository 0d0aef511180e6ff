/*
 * Backs the user's order screens: the order list, the order actions and the mine tab data, each
 * returned as an Observable of BaseEntity. Every method uses the mine package's HttpFactory and
 * ChangeFuntion. Calls that take a map turn it into a body with the inherited createBody and send
 * it on USERORDERTYPE. The three single-string calls pass their value as a plain argument on
 * MALLIMUSERID.
 */
package com.norsarix.mine.model;

import com.norsarix.mine.contract.UserOrderContract;
import com.norsarix.mine.retrofit.ChangeFuntion;
import com.norsarix.mine.retrofit.HttpFactory;
import com.norsarix.mine.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class UserOrderModel extends BaseModel implements UserOrderContract.UserOrderIModel {


    /**
     * Sends the map to userOrderRequest, which is a separate endpoint from userOrderListRequest
     * further down.
     */
    @Override
    public Observable<BaseEntity> requestUserOrder(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .userOrderRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }

    /**
     * Deletes through deleteOrderRequest, the same endpoint the detail model uses.
     */
    @Override
    public Observable<BaseEntity> requestDeleteOrder(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .deleteOrderRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }

    /**
     * Sends the confirm map as a body on USERORDERTYPE.
     */
    @Override
    public Observable<BaseEntity> requestConfirmReceipt(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .confirmReceiptRequest(createBody(parameters))
                .map(new ChangeFuntion<>());

    }

    /**
     * Cancels through cancelOrderRequest; userOrderCancelRequest and userOrderCancelGetRequest
     * below are separate cancel endpoints.
     */
    @Override
    public Observable<BaseEntity> requestCancelOrder(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .cancelOrderRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }

    /**
     * Passes platformUserId as a plain argument to the MALLIMUSERID instance.
     */
    @Override
    public Observable<BaseEntity> requestMineTab(String platformUserId) {
        return HttpFactory.getInstance().factory(HttpType.MALLIMUSERID).getRetrofit().create(ApiService.class)
                .getMineTabRequest(platformUserId)
                .map(new ChangeFuntion<>());
    }

    /**
     * Requests the list with all paging and filter values read from the map body.
     */
    @Override
    public Observable<BaseEntity> requestUserOrderList(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .userOrderListRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }

    /**
     * Posts the cancel map to userOrderCancelRequest on USERORDERTYPE.
     */
    @Override
    public Observable<BaseEntity> requestUserOrderCancel(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .userOrderCancelRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }

    /**
     * Takes only the order code and sends it as a plain argument on MALLIMUSERID, with no body.
     */
    @Override
    public Observable<BaseEntity> requestUserOrderCancelGet(String orderCode) {
        return HttpFactory.getInstance().factory(HttpType.MALLIMUSERID).getRetrofit().create(ApiService.class)
                .userOrderCancelGetRequest(orderCode)
                .map(new ChangeFuntion<>());
    }
}
