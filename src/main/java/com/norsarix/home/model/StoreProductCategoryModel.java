/*
 * Builds the network calls behind a store's category page. Each method gets a Retrofit ApiService
 * from the shared HttpFactory for a chosen HttpType, calls one endpoint and maps the response
 * through ChangeFuntion. It returns the Observable without subscribing, so the caller chooses
 * threads and triggers the request. No state is kept between calls, and no call order is required.
 * The reads take a token and merchant id directly, while collect and cancel send a parameter map
 * converted by the inherited createBody.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.StoreProductCategoryContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class StoreProductCategoryModel extends BaseModel implements StoreProductCategoryContract.StoreProductCategoryModel {

    @Override
    public Observable<BaseEntity> StoreRecommendModelContract(String token,long merchantId) {
        return HttpFactory.getInstance()
                .factory(HttpType.USERCENTERTYPE)
                .getRetrofit()
                .create(ApiService.class)
                .StoreRecommendList(token,merchantId)
                .map(new ChangeFuntion<>());
    }


    @Override
    public Observable<BaseEntity> CollectionModelContract(Map<String, Object> map) {
        // Collect and cancel use the LOGINTYPE factory rather than the USERCENTERTYPE factory used
        // by the listing reads, so changing the HttpType here changes which configured Retrofit
        // instance sends the body.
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

    @Override
    public Observable<BaseEntity> StoreProductCategoryModelContract(String token,long merchantId) {
        return HttpFactory.getInstance()
                .factory(HttpType.USERCENTERTYPE)
                .getRetrofit()
                .create(ApiService.class)
                .StoreProductCategoryList(token,merchantId)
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

}
