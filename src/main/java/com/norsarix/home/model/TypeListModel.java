/*
 * Issues a single listing request. The token, numeric type, sign, sort field, sort direction and
 * keyword go unchanged to ApiService.TypeList on the USERCENTERTYPE Retrofit instance. The mapped
 * Observable is returned without subscribing, so the caller chooses threads and triggers the call.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.TypeListContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

public class TypeListModel extends BaseModel implements TypeListContract.TypeListModel {

    @Override
    public Observable<BaseEntity> TypeListModelContract(String token,long type,String sign,String sort_field,String sort_type,String keyword) {
        return HttpFactory.getInstance()
                .factory(HttpType.USERCENTERTYPE)
                .getRetrofit()
                .create(ApiService.class)
                .TypeList(token,type,sign,sort_field,sort_type,keyword)
                .map(new ChangeFuntion<>());
    }


}
