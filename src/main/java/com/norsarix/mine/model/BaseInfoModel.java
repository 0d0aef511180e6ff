/*
 * Reads the basic info, posts changes to it, and fetches OSS data. Both reads use the
 * USERCENTERTYPE client without arguments. The update posts its map as a createBody body on
 * LOGINTYPEPOST.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.BaseInfoContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 *  基础信息
 */

public class BaseInfoModel extends BaseModel implements BaseInfoContract.BaseInfoIModel {

    @Override
    public Observable<BaseEntity> requestBaseInfo() {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).baseInfoRequest().map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestUpdateBaseInfo(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class).updateBaseInfoRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * Makes the same OssRequest call as ApplyAfterSalesModel.OssContract and
     * LogoutModel.requestOSS, on the same client type, mapped the same way.
     */
    @Override
    public Observable<BaseEntity> requestOSS() {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).OssRequest().map(new ChangeFuntion<BaseEntity>());
    }
}
