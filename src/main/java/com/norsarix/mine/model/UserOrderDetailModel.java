/*
 * Handles one order's detail and its actions as Observables of BaseEntity, using the mine
 * package's HttpFactory and ChangeFuntion. The detail, cancel, confirm and delete calls send their
 * parameters map as a createBody body on USERORDERTYPE. The IM user id lookup takes an int and
 * goes to MALLIMUSERID. Each call builds a new ApiService proxy.
 */
package com.norsarix.mine.model;

import com.norsarix.mine.contract.UserOrderDetailContract;
import com.norsarix.mine.retrofit.ChangeFuntion;
import com.norsarix.mine.retrofit.HttpFactory;
import com.norsarix.mine.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class UserOrderDetailModel extends BaseModel implements UserOrderDetailContract.UserOrderDetailIModel {
    /**
     * Wraps the map into a body for userOrderDetailRequest.
     */
    @Override
    public Observable<BaseEntity> requestUserOrderDetail(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .userOrderDetailRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }

    /**
     * Uses the same cancelOrderRequest endpoint as the order list models, so a cancel gives the
     * same request from either screen.
     */
    @Override
    public Observable<BaseEntity> requestCancelOrder(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .cancelOrderRequest(createBody(parameters))
                .map(new ChangeFuntion<>());

    }

    /**
     * Posts the confirm-receipt map on USERORDERTYPE through confirmReceiptRequest.
     */
    @Override
    public Observable<BaseEntity> requestConfirmReceipt(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .confirmReceiptRequest(createBody(parameters))
                .map(new ChangeFuntion<>());

    }

    /**
     * Deletes through deleteOrderRequest with the map as body.
     */
    @Override
    public Observable<BaseEntity> requestDeleteOrder(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .deleteOrderRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }

    /**
     * Passes the int userId as a plain argument on the MALLIMUSERID instance instead of building a
     * body.
     */
    @Override
    public Observable<BaseEntity> requestGetMallImUserId(int userId) {
        return HttpFactory.getInstance().factory(HttpType.MALLIMUSERID).getRetrofit().create(ApiService.class)
                .getMallImUserIdRequest(userId)
                .map(new ChangeFuntion<>());
    }
}
