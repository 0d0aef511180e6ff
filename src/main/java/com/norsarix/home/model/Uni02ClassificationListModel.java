/*
 * Wraps two paged product queries for a merchant, the classification listing and the search
 * results, each in two overloads. Every method builds an ApiService on the USERCENTERTYPE
 * instance, passes page and per_page through unchanged, and returns the ChangeFuntion-mapped
 * Observable unsubscribed. The overloads differ only in what they send: the shorter listing form
 * omits categoryCode and the shorter search form omits sort_desc, and each calls the matching
 * ApiService overload.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.Uni02ClassificationListContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

public class Uni02ClassificationListModel extends BaseModel implements Uni02ClassificationListContract.Uni02ClassificationListIModel {

    @Override
    public Observable<BaseEntity> requestUni02ClassificationList(long merchantId,String sign,String keyword,String categoryCode,int page ,int per_page) {
        return HttpFactory.getInstance()
                .factory(HttpType.USERCENTERTYPE)
                .getRetrofit()
                .create(ApiService.class)
                .uni02ClassificationListRequest(merchantId, sign,keyword,categoryCode,page,per_page)
                .map(new ChangeFuntion<>());
    }
    /**
     * Use this overload to list without a category filter; it calls the five-argument
     * uni02ClassificationListRequest, so the category code is not part of the request.
     */
    @Override
    public Observable<BaseEntity> requestUni02ClassificationList(long merchantId,String sign,String keyword,int page ,int per_page) {
        return HttpFactory.getInstance()
                .factory(HttpType.USERCENTERTYPE)
                .getRetrofit()
                .create(ApiService.class)
                .uni02ClassificationListRequest(merchantId, sign,keyword,page,per_page)
                .map(new ChangeFuntion<>());
    }

    /**
     * searchText comes last in both this method and the ApiService call, after page and per_page,
     * so callers must supply it in that position rather than next to the other text arguments.
     */
    @Override
    public Observable<BaseEntity> requestSearchResult(long merchantId, String sign, String sort_field, String sort_desc, int page, int per_page, String searchText) {
        return HttpFactory.getInstance()
                .factory(HttpType.USERCENTERTYPE)
                .getRetrofit()
                .create(ApiService.class)
                .goodsSearchResultNormalRequest(merchantId, sign,sort_field,sort_desc,page,per_page,searchText)
                .map(new ChangeFuntion<>());
    }
    /**
     * Without sort_desc, the ApiService overload receives only the sort field; the other arguments
     * keep the same order as the longer form.
     */
    @Override
    public Observable<BaseEntity> requestSearchResult(long merchantId, String sign, String sort_field, int page, int per_page, String searchText) {
        return HttpFactory.getInstance()
                .factory(HttpType.USERCENTERTYPE)
                .getRetrofit()
                .create(ApiService.class)
                .goodsSearchResultNormalRequest(merchantId, sign,sort_field,page,per_page,searchText)
                .map(new ChangeFuntion<>());
    }
}
