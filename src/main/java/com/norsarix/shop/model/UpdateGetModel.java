/*
 * Supports editing an existing address: load it by id, save changes, and update an order's
 * address. Loading subscribes the given observer itself, on io with main-thread delivery. The two
 * writes return unsubscribed Observables built from fresh ApiService instances.
 */
package com.norsarix.shop.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.UpdateGetEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.shop.interfaces.contract.UpdateGetContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UpdateGetModel extends BaseModel implements UpdateGetContract.UpdateGetModel {
    @Override
    public void UpdateGetModelContract(Observer<UpdateGetEntity> observer, int id) {
        apiService.UpdateGetList(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Observable<BaseEntity> UpdateContract(Map<String, Object> map) {
        // This is the same request as AddressListModel.UpdateContract: the LOGINTYPE client
        // calling UpdateRequest. The order-address write below uses LOGINTYPEPOST instead.
        return (HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class)
                .UpdateRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> reQuestOrderUpdateAddress(Map<String, Object> map) {
        return (HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class)
                .orderUpdateAddressRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }
}
