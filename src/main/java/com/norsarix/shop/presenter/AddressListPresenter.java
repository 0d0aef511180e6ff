/*
 * Drives the address list screen: load the list, edit an entry and delete one. Each method either
 * hands the model an observer or subscribes to the model's Observable. That observer's onSubscribe
 * dismisses loading and registers the Disposable through addSetList, and each reply is forwarded
 * to the view. The list and delete calls rely on the model's own scheduler choice, while update
 * sets io and the main thread here. Load and update failures both reach AddressListFail.
 */
package com.norsarix.shop.presenter;

import com.norsarix.mvp.bean.AddressListEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DelAddressEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.shop.interfaces.contract.AddressListContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AddressListPresenter extends BasePresenter<AddressListContract.AddressListView, AddressListContract.AddressListModel> implements AddressListContract.IPresenter {
    public AddressListPresenter(AddressListContract.AddressListModel mModel, AddressListContract.AddressListView mView) {
        super(mModel, mView);
    }

    @Override
    public void AddressListContractPresenter(int userId, int appId) {

        // The model subscribes this observer itself, on io with main-thread delivery, so no
        // schedulers are set in this method. The view's AddressListSuccess and AddressListFail
        // therefore run on the main thread.
        mModel.AddressListModelContract(new Observer<AddressListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                dismissLoading();
                addSetList(d);
            }

            @Override
            public void onNext(AddressListEntity entity) {
                getView().AddressListSuccess(entity);
            }

            @Override
            public void onError(Throwable e) {
                getView().AddressListFail(e, null, null);
            }

            @Override
            public void onComplete() {
            }
        }, userId, appId);
    }

    @Override
    public void UpdateContractPresenter(int id, String consignee, String contactNumber, String area, String fullAddress, boolean isDefault) {
        // Only the six editable fields are sent, keyed by the address id. Unlike the add form,
        // there is no userId, type or areaCode, so those are not touched by this request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("consignee", consignee);
        map.put("contactNumber", contactNumber);
        map.put("area", area);
        map.put("fullAddress", fullAddress);
        map.put("isDefault", isDefault);
        // As with adding, the request runs on io and the callbacks run on the main thread,
        // whatever the operator order.
        mModel.UpdateContract(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is dismissed when the subscription starts, not when the reply
                        // arrives, and the Disposable is registered with the base presenter.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        getView().UpdateSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Update failures go to AddressListFail, the same view callback that list
                        // failures use, with null for the other two arguments.
                        getView().AddressListFail(e, null, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void DelContractPresenter(int id) {
        // Delete relies on the model's own observer wiring for threads, and a successful reply
        // reaches the view through DelSuccess.
        mModel.DelModelContract(new Observer<DelAddressEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                dismissLoading();
                addSetList(d);
            }

            @Override
            public void onNext(DelAddressEntity entity) {
                getView().DelSuccess(entity);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, id);
    }


    /**
     * These class-level callbacks are empty; each request reports through its own observer.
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
