/*
 * Turns the add-address form into a request and routes the result to the view. It builds a key
 * map, asks the model for an Observable, subscribes with the request on io and callbacks on the
 * main thread, then calls AddAddressSuccess or AddAddressFail.
 */
package com.norsarix.shop.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.shop.interfaces.contract.AddAddressContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AddAddressPresenter extends BasePresenter<AddAddressContract.AddAddressView, AddAddressContract.AddAddressModel> implements AddAddressContract.IPresenter {
    public AddAddressPresenter(AddAddressContract.AddAddressModel mModel, AddAddressContract.AddAddressView mView) {
        super(mModel, mView);
    }

    @Override
    public void AddAddressContractPresenter(int userId, String consignee, String contactNumber, String area, String fullAddress, boolean isDefault, int type,String areaCode) {
        // Each key names a request field. Null strings are stored as given, since HashMap accepts
        // null values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("consignee", consignee);
        map.put("contactNumber", contactNumber);
        map.put("area", area);
        map.put("fullAddress", fullAddress);
        map.put("isDefault", isDefault);
        map.put("type", type);
        map.put("areaCode", areaCode);
        // The position of subscribeOn after observeOn doesn't matter: the request still runs on
        // io, while onNext and onError arrive on the main thread, where the view can be touched.
        mModel.AddAddressContract(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is dismissed as soon as the subscription starts, before any
                        // reply, and the Disposable is handed to the inherited addSetList.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        getView().AddAddressSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().AddAddressFail(e, null, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * These class-level callbacks are empty; results arrive through the per-request observer
     * above.
     */
    @Override
    public void onNext(BaseEntity s) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

}
