/*
 * Handles address editing: fetching one address by id, saving edits to an address, and changing
 * the delivery address of an order. The first call gives the model its observer directly, and the
 * other two build a HashMap and subscribe with io work and main-thread callbacks. Errors from all
 * three reach the same view fail callback.
 */
package com.norsarix.shop.presenter;

import com.norsarix.mvp.bean.AddressEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.UpdateGetEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.shop.interfaces.contract.UpdateGetContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UpdateGetPresenter extends BasePresenter<UpdateGetContract.UpdateGetView, UpdateGetContract.UpdateGetModel> implements UpdateGetContract.IPresenter {

    public UpdateGetPresenter(UpdateGetContract.UpdateGetModel model, UpdateGetContract.UpdateGetView view) {
        super(model, view);
    }

    /**
     * The observer and id are passed straight to the model, which does the subscribing. No
     * scheduler is chosen in this method, so the thread the callbacks run on depends on the model.
     */
    @Override
    public void UpdateGetContractPresenter(int id) {
        mModel.UpdateGetModelContract(new Observer<UpdateGetEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                dismissLoading();
                addSetList(d);
            }

            @Override
            public void onNext(UpdateGetEntity profileEntity) {
                getView().UpdateGetSuccess(profileEntity);
            }

            @Override
            public void onError(Throwable e) {
                getView().fail(e);
            }

            @Override
            public void onComplete() {

            }
        }, id);
    }

    @Override
    public void UpdateContractPresenter(int id, String consignee, String contactNumber, String area, String fullAddress, boolean isDefault, String areaCode) {
        // isDefault is stored as a Boolean and id as an Integer; every field is sent even when it
        // is null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("consignee", consignee);
        map.put("contactNumber", contactNumber);
        map.put("area", area);
        map.put("fullAddress", fullAddress);
        map.put("isDefault", isDefault);
        map.put("areaCode", areaCode);
        mModel.UpdateContract(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity profileEntity) {
                        getView().UpdateSuccess(profileEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().fail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Stores the whole AddressEntity under "address" alongside the order identifiers. The success
     * result goes to refresh, not to UpdateSuccess, which keeps it separate from plain address
     * edits.
     */
    public void requestOrderUpdateAddress(long appId, long mallId, long merchantId, String orderNo, long userId, AddressEntity address, String areaCode){
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("mallId", mallId);
        map.put("merchantId", merchantId);
        map.put("userId", userId);
        map.put("orderNo", orderNo);
        map.put("address", address);
        map.put("areaCode", areaCode);
        mModel.reQuestOrderUpdateAddress(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity profileEntity) {
                        getView().refresh(profileEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // This fail callback is shared with the other two methods, so the view
                        // cannot tell from the call alone which request failed.
                        getView().fail(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * No-op overrides required by the supertype; all three requests use their own observers.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(BaseEntity baseEntity) {
    }

}
