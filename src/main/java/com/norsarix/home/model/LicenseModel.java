/*
 * Fetches a shop's license data. It builds a USERCENTERTYPE ApiService through HttpFactory,
 * requests the list for shopId and offset, and returns the reply mapped through ChangeFuntion as a
 * BaseEntity Observable for the caller to subscribe.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.LicenseContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

/**
 * 许可证书
 */
public class LicenseModel extends BaseModel implements LicenseContract.LicenseModel {

    @Override
    public Observable<BaseEntity> LicenseModelContract(String shopId, long offset) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return req.LicenseList(shopId, offset).map(new ChangeFuntion<BaseEntity>());
    }
}
