/*
 * Builds the Retrofit calls behind applying for after-sales service: items of an order, reasons
 * for one spec, OSS data, and the form submit. Each method takes a client from HttpFactory by
 * HttpType, creates ApiService and maps the response through ChangeFuntion. None of them
 * subscribes or sets a scheduler, so the caller does both.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.ApplyAfterSalesContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 我的售后
 */
public class ApplyAfterSalesModel extends BaseModel implements ApplyAfterSalesContract.ApplyAfterSalesModel {

    @Override
    public Observable<BaseEntity> ApplyAfterSalesItemContract(String orderNo, String page) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).ApplyAfterSalesItemsRequest(orderNo,page).map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> ApplyAfterSalesReasonsContract(String orderNo, long SpecsId) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).ApplyAfterSalesReasonsRequest(orderNo,SpecsId).map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> OssContract() {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).OssRequest().map(new ChangeFuntion<>());
    }

    /**
     * Only the submit call uses the LOGINTYPEPOST client and sends its map as a body built by
     * createBody. The three reads pass plain arguments on USERCENTERTYPE.
     */
    @Override
    public Observable<BaseEntity> ApplySalesSubmitContract(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class).ApplySalesSubmitRequest(createBody(map)).map(new ChangeFuntion<>());
    }


}
