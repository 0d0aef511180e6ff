/*
 * Fetches the bank card list. Although it is a read, the map goes out as a request body built by
 * createBody over the LOGINTYPEPOST client. The result passes through ChangeFuntion before
 * reaching the subscriber.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.BankCardListContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 银行卡列表
 */

public class BankCardListModel extends BaseModel implements BankCardListContract.BankCardListIModel {
    @Override
    public Observable<BaseEntity> BankCardListList(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class).bankcardListRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());

    }

}
