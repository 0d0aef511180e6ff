/*
 * Supplies the store-recommendation screen's requests as Observables that the caller subscribes
 * to. Every method builds an ApiService from HttpFactory, calls one endpoint and maps the result
 * through ChangeFuntion. No fields are shared, so the calls are independent and can be made in any
 * order. Besides the top recommendation list, collect, cancel and mini-program reads, it adds a
 * bottom list and requestMyState.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.StoreRecommendContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class StoreRecommendModel extends BaseModel implements StoreRecommendContract.StoreRecommendModel {

    @Override
    public Observable<BaseEntity> StoreRecommendModelContract(String token, long merchantId) {
        return HttpFactory.getInstance()
                .factory(HttpType.USERCENTERTYPE)
                .getRetrofit()
                .create(ApiService.class)
                .StoreRecommendList(token,merchantId)
                .map(new ChangeFuntion<>());
    }


    @Override
    public Observable<BaseEntity> CollectionModelContract(Map<String, Object> map) {
        return HttpFactory.getInstance()
                .factory(HttpType.LOGINTYPE)
                .getRetrofit()
                .create(ApiService.class)
                .CollectionRequest(createBody(map))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> CancelModelContract(Map<String, Object> map) {
        return HttpFactory.getInstance()
                .factory(HttpType.LOGINTYPE)
                .getRetrofit()
                .create(ApiService.class)
                .CancelRequest(createBody(map))
                .map(new ChangeFuntion<>());
    }



    /**
     * The bottom list is a separate endpoint from StoreRecommendList but takes the same token and
     * merchant id on the same USERCENTERTYPE instance, so the two lists can be requested
     * independently.
     */
    @Override
    public Observable<BaseEntity> StoreRecommendBottomModelContract(String token, long merchantId) {
        return HttpFactory.getInstance()
                .factory(HttpType.USERCENTERTYPE)
                .getRetrofit()
                .create(ApiService.class)
                .StoreRecommendBottomList(token,merchantId)
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> getMiniProgramModelContract(String token) {
        return HttpFactory.getInstance()
                .factory(HttpType.USERCENTERTYPE)
                .getRetrofit()
                .create(ApiService.class)
                .getMiniProgramRequest(token)
                .map(new ChangeFuntion<>());
    }

    /**
     * requestMyState is the only method here using the LOGINTYPEPOST factory type. Its map goes
     * through createBody like collect and cancel, but it is sent through a different configured
     * Retrofit instance.
     */
    @Override
    public Observable<BaseEntity> requestMyState(Map<String, Object> map) {
        return HttpFactory.getInstance()
                .factory(HttpType.LOGINTYPEPOST)
                .getRetrofit()
                .create(ApiService.class)
                .myStateRequest(createBody(map))
                .map(new ChangeFuntion<>());
    }
}
