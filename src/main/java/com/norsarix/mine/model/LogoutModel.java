/*
 * Sends the logout request and fetches OSS data, mixing two client stacks. requestLogout uses the
 * com.norsarix.mine.retrofit imports, while requestOSS names the com.norsarix.login.retrofit
 * classes in full.
 */
package com.norsarix.mine.model;

import com.norsarix.mine.contract.LogoutContract;
import com.norsarix.mine.retrofit.ChangeFuntion;
import com.norsarix.mine.retrofit.HttpFactory;
import com.norsarix.mine.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 注销
 */
public class LogoutModel extends BaseModel implements LogoutContract.LogoutIModel {
    @Override
    public Observable<BaseEntity> requestLogout(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class).logoutRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * The fully qualified names keep the login.retrofit HttpFactory, HttpType and ChangeFuntion
     * apart from the imported mine.retrofit classes of the same names.
     */
    @Override
    public Observable<BaseEntity> requestOSS() {
        return  com.norsarix.login.retrofit.HttpFactory.getInstance().factory(com.norsarix.login.retrofit.HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).OssRequest().map(new com.norsarix.login.retrofit.ChangeFuntion<BaseEntity>());
    }
}
