/*
 * Fetches the shop main page data for shopId and offset with a USERCENTERTYPE ApiService from
 * HttpFactory. The reply is returned mapped through ChangeFuntion as a BaseEntity Observable; no
 * subscription or thread choice is made here.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.ShopDetailsQRCodeContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

/**
 * 店铺的主页面
 */
public class ShopDetailsQRCodeModel extends BaseModel implements ShopDetailsQRCodeContract.ShopDetailsQRCodeModel {

    @Override
    public Observable<BaseEntity> ShopDetailsQRCodeModelContract(String shopId, long offset) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return req.ShopDetailsRequest(shopId, offset).map(new ChangeFuntion<BaseEntity>());
    }

}
