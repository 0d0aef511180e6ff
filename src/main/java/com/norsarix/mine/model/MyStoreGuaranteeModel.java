/*
 * Loads and sends store guarantee data through Retrofit, returning RxJava Observables of
 * BaseEntity. Each method asks HttpFactory for a Retrofit instance of a given HttpType, creates an
 * ApiService proxy, calls one endpoint and maps the reply with the login package's ChangeFuntion.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.MyStoreGuaranteeContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class MyStoreGuaranteeModel extends BaseModel implements MyStoreGuaranteeContract.MyStoreGuaranteeModel{
    /**
     * Sends the string id and the int userId as plain endpoint arguments on the USERCENTERTYPE
     * instance.
     */
    @Override
    public Observable<BaseEntity> GuaranteeShopInfoContract(String id, int userId) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class)
                .guaranteeShopInfoRequest(id,userId)
                .map(new ChangeFuntion<>());
    }

    /**
     * Builds the body from the whole parameters map with createBody and posts it on the LOGINTYPE
     * instance rather than USERCENTERTYPE.
     */
    @Override
    public Observable<BaseEntity> GuaranteeSendContract(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class)
                .guaranteeSendRequest(createBody(parameters))
                .map(new com.norsarix.login.retrofit.ChangeFuntion<>());
    }
}
