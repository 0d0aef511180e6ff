/*
 * Builds the network calls behind the shop's all-items screen. Each method creates an ApiService
 * from HttpFactory for a given HttpType, makes one request and maps the reply through
 * ChangeFuntion into a BaseEntity Observable. Nothing is subscribed here, so the caller subscribes
 * and picks the threads. Listing calls use USERCENTERTYPE and pass query values, while collect and
 * cancel use LOGINTYPE and send the map as a body built by the inherited createBody.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.AllBabyContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 全部宝贝Model
 */
public class AllBabyModel extends BaseModel implements AllBabyContract.AllBabyModel {

    @Override
    public Observable<BaseEntity> StoreRecommendModelContract(String shopId, long offset) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return req.StoreRecommendList(shopId, offset).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> CollectionModelContract(Map<String, Object> map) {
        // Collect and cancel share the same HttpType and body building; only the ApiService call
        // differs.
        ApiService req = HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class);
        return req.CollectionRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> CancelModelContract(Map<String, Object> map) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class);
        return req.CancelRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * All five filter values go to the request unchanged; this method does no checking of them.
     */
    @Override
    public Observable<BaseEntity> onAllBabyModelContract(String shopId, long offset, String searchName,
                                                         String sort, String priceRange) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return req.AllBabyList(shopId, offset, searchName, sort, priceRange).map(new ChangeFuntion<BaseEntity>());
    }


    @Override
    public Observable<BaseEntity> getMiniProgramModelContract(String page_table) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return req.getMiniProgramRequest(page_table).map(new ChangeFuntion<BaseEntity>());
    }

}
