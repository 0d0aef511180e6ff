/*
 * Loads a guarantee shop's details and submits an audit. The details read passes shopId on
 * USERCENTERTYPE. The audit posts its map as a createBody body on LOGINTYPEPOST.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.GuaranteesShopDetailsContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 担保店铺详情Model层
 */
public class GuaranteesShopDetailsModel extends BaseModel implements GuaranteesShopDetailsContract.GuaranteesShopDetailsModel {

    @Override
    public Observable<BaseEntity> GuaranteesShopDetailsContract(String shopId) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).GuaranteesShopDetailsRequest(shopId).map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * The two calls are independent and the details are not kept, so any data the audit needs must
     * already be in the map.
     */
    @Override
    public Observable<BaseEntity> AuditContract(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class).auditRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }
}
