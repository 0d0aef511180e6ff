/*
 * Sends the merchant-collection request with the map as a createBody body on the USERORDERTYPE
 * client from com.norsarix.mine.retrofit. It matches GoodsCollectModel except for the endpoint.
 */
package com.norsarix.mine.model;

import com.norsarix.mine.contract.MerchantCollectContract;
import com.norsarix.mine.retrofit.ChangeFuntion;
import com.norsarix.mine.retrofit.HttpFactory;
import com.norsarix.mine.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 商家收藏
 */
public class MerchantCollectModel extends BaseModel implements MerchantCollectContract.MerchantCollectIModel {
    @Override
    public Observable<BaseEntity> requestMerchantCollect(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class).merchantCollectRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }
}
