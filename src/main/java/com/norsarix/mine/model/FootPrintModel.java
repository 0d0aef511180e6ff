/*
 * Fetches the footprint list. result, pagesize and limit go unchanged to FootPrintRequest on the
 * USERCENTERTYPE client, and the response is mapped through ChangeFuntion before the caller
 * subscribes.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.FootPrintContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

/**
 * 足迹
 */
public class FootPrintModel extends BaseModel implements FootPrintContract.FootPrintModel {
    @Override
    public Observable<BaseEntity> FootPrintContract(String result, int pagesize, int limit) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).FootPrintRequest(result,pagesize, limit).map(new ChangeFuntion<BaseEntity>());
    }
}
