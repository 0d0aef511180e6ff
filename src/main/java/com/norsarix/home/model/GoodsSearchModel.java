/*
 * Issues the search requests: hot words, typing hints, goods results, results limited to one shop,
 * and merchant results. Every method builds a USERCENTERTYPE ApiService through HttpFactory and
 * passes its arguments straight to one request. It maps the reply through ChangeFuntion into a
 * BaseEntity Observable that the caller subscribes to. The result calls page by offset together
 * with pageNumber and pageSize; the merchant search pages by offset alone.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.GoodsSearchContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

public class GoodsSearchModel extends BaseModel implements GoodsSearchContract.GoodsSearchIModel {

    @Override
    public Observable<BaseEntity> requestHotSearch(String shopId) {
        ApiService apiService =
                HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return apiService.hotSearchRequest(shopId).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestSearchHint(String searchName, String shopId) {
        ApiService apiService =
                HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return apiService.searchHintRequest(searchName, shopId).map(new ChangeFuntion<BaseEntity>());
    }


    /**
     * This overload adds category; the five-argument one below drops it, so the two are told apart
     * only by argument count.
     */
    @Override
    public Observable<BaseEntity> requestSearchResult(long offset, String searchName, String category, String sort, int pageNumber, int pageSize) {
        ApiService apiService =
                HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return apiService.goodsSearchResultRequest(offset, searchName, category, sort, pageNumber, pageSize).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestSearchResult(long offset, String searchName, String sort, int pageNumber, int pageSize) {
        ApiService apiService =
                HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return apiService.goodsSearchResultRequest(offset, searchName, sort, pageNumber, pageSize).map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * The two in-shop search overloads differ by the extra sort argument. In the seven-argument
     * form sort comes before category and both are Strings, so swapping them still compiles but
     * sends each value to the wrong parameter.
     */
    @Override
    public Observable<BaseEntity> requestSearchOnlyStoreResult(long offset, String searchName, String category,
                                                               int pageNumber, int pageSize, String shopId) {
        ApiService apiService =
                HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return apiService.goodsSearchOnlyStoreResultRequest(offset, searchName, category, pageNumber, pageSize, shopId).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestSearchOnlyStoreResult(long offset, String searchName, String sort,
                                                               String category, int pageNumber, int pageSize, String shopId) {
        ApiService apiService =
                HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return apiService.goodsSearchOnlyStoreResultRequest(offset, searchName, sort, category, pageNumber, pageSize, shopId).map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * Takes no shopId and no page size, only offset and the search text.
     */
    @Override
    public Observable<BaseEntity> requestMerchantSearch(long offset, String searchName) {
        ApiService apiService =
                HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return apiService.merchantSearchRequest(offset, searchName).map(new ChangeFuntion<BaseEntity>());
    }
}
