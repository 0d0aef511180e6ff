/*
 * Sends the add-bank-card request and its verification request, each with the map turned into a
 * body by createBody. HttpFactory, HttpType and ChangeFuntion come from com.norsarix.mine.retrofit
 * here, not from the login.retrofit classes that most sibling models import.
 */
package com.norsarix.mine.model;

import com.norsarix.mine.contract.BankCardAddContract;
import com.norsarix.mine.retrofit.ChangeFuntion;
import com.norsarix.mine.retrofit.HttpFactory;
import com.norsarix.mine.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 添加银行卡
 */

public class BankCardAddModel extends BaseModel implements BankCardAddContract.BankCardAddIModel {


    @Override
    public Observable<BaseEntity> requestBankCardAdd(Map<String, Object> map) {


        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class).bankCardAddRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * Uses the same USERORDERTYPE client and body shape as requestBankCardAdd; only the endpoint
     * differs.
     */
    @Override
    public Observable<BaseEntity> requestBankCardAddVerify(Map<String, Object> map) {

        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class).bankCardAddVerifyRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }
}
