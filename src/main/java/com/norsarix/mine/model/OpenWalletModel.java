/*
 * Sends a single wallet-opening request: createBody turns the parameters map into a body, the body
 * goes through the USERORDERTYPE Retrofit instance from the mine package, and the response is
 * mapped with ChangeFuntion.
 */
package com.norsarix.mine.model;

import com.norsarix.mine.contract.OpenWalletContract;
import com.norsarix.mine.retrofit.ChangeFuntion;
import com.norsarix.mine.retrofit.HttpFactory;
import com.norsarix.mine.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class OpenWalletModel extends BaseModel implements OpenWalletContract.OpenWalletIModel {

    /**
     * A new ApiService proxy is built on every call, and the request is only sent once the
     * returned Observable is subscribed.
     */
    @Override
    public Observable<BaseEntity> requestOpenWallet(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .openWalletRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }
}
