/*
 * Serves the store detail screen: one read of the store data by shopId and offset, plus collect
 * and cancel calls. Each builds an ApiService through HttpFactory and returns the reply mapped
 * through ChangeFuntion as a BaseEntity Observable for the caller to subscribe.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.StoreDetailContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class StoreDetailModel extends BaseModel implements StoreDetailContract.StoreDetailModel {

    @Override
    public Observable<BaseEntity> StoreDetailModelContract(String shopId, long offset) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return req.StoreDetailList(shopId, offset).map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * Collect and cancel use LOGINTYPE and send the map through createBody, the same pair of calls
     * as in AllBabyModel.
     */
    @Override
    public Observable<BaseEntity> CollectionModelContract(Map<String, Object> map) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class);
        return req.CollectionRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> CancelModelContract(Map<String, Object> map) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class);
        return req.CancelRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

}
