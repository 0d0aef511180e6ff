/*
 * Unbinds a bank card by posting the given map, converted by createBody, through the LOGINTYPEPOST
 * client. The returned Observable is mapped through ChangeFuntion and left for the caller to
 * subscribe to.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.BankCardDetailContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 银行卡详情model层
 */

public class BankCardDetailModel extends BaseModel implements BankCardDetailContract.BankCardDetailIModel {

    @Override
    public Observable<BaseEntity> BankCardUnbind(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class).unBindRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

}
