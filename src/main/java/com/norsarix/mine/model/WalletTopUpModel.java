/*
 * Checks, performs and reports wallet top-ups. Each method turns its parameters map into a body
 * with the inherited createBody, sends it through the mine package's HttpFactory on USERORDERTYPE,
 * and returns an Observable of BaseEntity. The order in which callers use the check and the top-up
 * is decided outside these methods.
 */
package com.norsarix.mine.model;

import com.norsarix.mine.contract.WalletTopUpContract;
import com.norsarix.mine.retrofit.ChangeFuntion;
import com.norsarix.mine.retrofit.HttpFactory;
import com.norsarix.mine.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class WalletTopUpModel extends BaseModel implements WalletTopUpContract.WalletTopUpIModel {

    /**
     * Sends the check map to walletTopUpCheckRequest; the code does not make the top-up wait for
     * it.
     */
    @Override
    public Observable<BaseEntity> requestWalletTopUpCheck(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .walletTopUpCheckRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }

    /**
     * Posts the top-up map to walletTopUpRequest on USERORDERTYPE.
     */
    @Override
    public Observable<BaseEntity> requestWalletTopUp(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .walletTopUpRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }

    /**
     * Uses the mine HttpFactory but maps the reply through the login package's ChangeFuntion, not
     * the one imported above.
     */
    @Override
    public Observable<BaseEntity> requestMyState(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .myStateRequest(createBody(parameters))
                .map(new com.norsarix.login.retrofit.ChangeFuntion<>());
    }
}
