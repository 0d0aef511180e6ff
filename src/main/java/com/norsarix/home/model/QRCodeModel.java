/*
 * Posts a QR code request. The inherited createBody turns the map into a body, which is sent
 * through a LOGINTYPEPOST ApiService from HttpFactory; the reply is mapped through ChangeFuntion
 * into a BaseEntity Observable that the caller subscribes to.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.QRCodeContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class QRCodeModel extends BaseModel implements QRCodeContract.QRCodeModel {


    @Override
    public Observable<BaseEntity> QRCodeModelContract(Map<String, Object> map) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class);
        return req.QRCodeRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

}
