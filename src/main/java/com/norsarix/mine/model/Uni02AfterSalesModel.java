/*
 * Requests a page of after-sales records by calling Uni02AfterSalesRequest on the login package's
 * USERCENTERTYPE instance and mapping the reply with ChangeFuntion into an Observable of
 * BaseEntity.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.Uni02AfterSalesContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

public class Uni02AfterSalesModel extends BaseModel implements Uni02AfterSalesContract.Uni02AfterSalesModel{
    /**
     * Forwards keyword, page and pageSize without changes; the code applies no default or range
     * check.
     */
    @Override
    public Observable<BaseEntity> Uni02AfterSalesContract(String keyword,int page,int pageSize) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class)
                .Uni02AfterSalesRequest(keyword,page,pageSize)
                .map(new ChangeFuntion<>());
    }
}
