/*
 * Sends a new-address request. The presenter's field map goes through BaseModel's createBody and
 * is posted by a fresh ApiService from the LOGINTYPE client. The reply passes through
 * ChangeFuntion, and the Observable is returned unsubscribed, so the caller starts the request and
 * picks its threads.
 */
package com.norsarix.shop.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.shop.interfaces.contract.AddAddressContract;

import io.reactivex.Observable;

import java.util.Map;

public class AddAddressModel extends BaseModel implements AddAddressContract.AddAddressModel {
    @Override
    public Observable<BaseEntity> AddAddressContract(Map<String, Object> map) {
        return (HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class)
                .AddAddressRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }
}
