/*
 * Exposes the paged address query as an Observable. The presenter's map is wrapped by createBody
 * and sent through ApiService on the LOGINTYPE Retrofit instance from HttpFactory, and each reply
 * is mapped through ChangeFuntion. Threading is left to the subscriber.
 */
package com.norsarix.login.model;

import com.norsarix.login.contract.PageQueryAddressContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class PageQueryAddressModel extends BaseModel implements PageQueryAddressContract.PageQueryAddressIModel {

    @Override
    public Observable<BaseEntity> requestPageQueryAddress(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class).pageQueryAddressRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }
}
