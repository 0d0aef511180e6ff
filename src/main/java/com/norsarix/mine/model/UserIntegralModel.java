/*
 * Looks up the user's points records by passing userId, the start and end strings and a symbol to
 * userIntegralRequest on the login package's USERCENTERTYPE instance, and maps the reply with
 * ChangeFuntion.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.UserIntegralContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

public class UserIntegralModel extends BaseModel implements UserIntegralContract.UserIntegralIModel {


    /**
     * Sends all four strings unchanged as endpoint arguments; no body is built.
     */
    @Override
    public Observable<BaseEntity> requestUserIntegral(String userId,String start, String end, String symbol) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class)
                .userIntegralRequest(userId,start,end,symbol)
                .map(new ChangeFuntion<>());
    }
}
