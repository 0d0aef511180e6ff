/*
 * Pages through a set-meal detail list with a GET request through the shared HttpFactory, mapping
 * each reply into BaseEntity with ChangeFuntion.
 */
package com.norsarix.omyo.model;

import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.omyo.contract.OMYOSetMealDetailsContract;
import com.norsarix.omyo.retrofit.ChangeFuntion;
import com.norsarix.omyo.retrofit.HttpFactory;
import com.norsarix.omyo.retrofit.HttpType;

import io.reactivex.Observable;

public class OMYOSetMealDetailsModel extends BaseModel implements OMYOSetMealDetailsContract.OMYOSetMealDetailsModel {
    /**
     * Five values go by position: id, token, page number, page size and sort type. The ints are
     * forwarded unchecked, so zero or negative pages reach the server as given.
     */
    @Override
    public Observable<BaseEntity> OMYOSetMealDetailsListModel(String id, String access_token, int page_num, int page_size, int sort_type) {
        return HttpFactory.getInstance().factory(HttpType.GET)
                .getRetrofit()
                .create(ApiService.class)
                .OMYOSetMealDetailsListRequest(id, access_token, page_num, page_size, sort_type)
                .map(new ChangeFuntion<>());
    }
}
