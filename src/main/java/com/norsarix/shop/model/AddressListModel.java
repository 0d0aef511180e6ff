/*
 * Backs the address list screen with three calls: fetch a page of addresses, delete one by id, and
 * update one from a field map. The fetch and delete calls subscribe the given observer themselves,
 * running the request on the io scheduler and delivering on the Android main thread. The update
 * returns an unsubscribed Observable and leaves threading to the caller.
 */
package com.norsarix.shop.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.AddressListEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DelAddressEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.shop.interfaces.contract.AddressListContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AddressListModel extends BaseModel implements AddressListContract.AddressListModel {
    @Override
    public void AddressListModelContract(Observer<AddressListEntity> observer, int pageNum, int pageSize) {
        // Calling subscribe here starts the request at once through the inherited apiService, and
        // the observer's onSubscribe receives the Disposable.
        apiService.AddressList(pageNum, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void DelModelContract(Observer<DelAddressEntity> observer, int id) {
        apiService.DelAddressList(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Observable<BaseEntity> UpdateContract(Map<String, Object> map) {
        // Unlike the two calls above, this builds a new ApiService from the LOGINTYPE client
        // instead of using the inherited apiService, and nothing is sent until the caller
        // subscribes.
        return (HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class)
                .UpdateRequest(createBody(map)))
                .map(new ChangeFuntion<>());
    }

}
