/*
 * Fetches one after-sales record: the refund order number and three long ids are passed as plain
 * arguments to an ApiService endpoint on the login package's USERCENTERTYPE Retrofit instance, and
 * the response is mapped with ChangeFuntion into an Observable of BaseEntity.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.Uni02AfterSalesDetailsContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

public class Uni02AfterSalesDetailsModel extends BaseModel implements Uni02AfterSalesDetailsContract.Uni02AfterSalesDetailsModel{
    /**
     * Passes the ids as long values, so the caller must have converted them from strings before
     * calling.
     */
    @Override
    public Observable<BaseEntity> Uni02AfterSalesDetailsContract(String refundOrderNumber, long orderId, long shopId, long userId) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class)
                .Uni02AfterSalesDetailsRequest(refundOrderNumber,orderId,shopId,userId)
                .map(new ChangeFuntion<>());
    }
}
