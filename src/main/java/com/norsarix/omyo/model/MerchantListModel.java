/*
 * Requests merchant lists through the shared HttpFactory, either by POSTing a map of filters or by
 * GETting one classification by id. Both results are mapped into BaseEntity by ChangeFuntion.
 */
package com.norsarix.omyo.model;

import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.omyo.contract.MerchantListContract;
import com.norsarix.omyo.retrofit.ChangeFuntion;
import com.norsarix.omyo.retrofit.HttpFactory;
import com.norsarix.omyo.retrofit.HttpType;

import io.reactivex.Observable;

import java.util.Map;

public class MerchantListModel extends BaseModel implements MerchantListContract.MerchantListIModel {
    @Override
    public Observable<BaseEntity> requestMerchantList(Map<String,Object> mapTag) {
        // The whole map becomes the POST body through BaseModel.createBody, so its keys must match
        // what the server expects.
        return HttpFactory.getInstance().factory(HttpType.POST)
                .getRetrofit()
                .create(ApiService.class)
                .omyoMerchantListRequest(createBody(mapTag))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> requestMerchantListClassify(String shopClassifyId) {
        // Integer.parseInt runs before any Observable exists, so "12" becomes 12 but null or "abc"
        // throws NumberFormatException straight to the caller instead of reaching onError.
        return HttpFactory.getInstance().factory(HttpType.GET)
                .getRetrofit()
                .create(ApiService.class)
                .omyoMerchantListClassifyRequest(Integer.parseInt(shopClassifyId))
                .map(new ChangeFuntion<>());
    }


}
