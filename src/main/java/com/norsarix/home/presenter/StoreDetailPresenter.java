/*
 * Handles three requests for a store page: details by appId and merId, plus a collection request
 * and a cancel request that each send the same four-key map. All three run on the io scheduler
 * with callbacks on the main thread, dismiss loading as soon as they subscribe and register their
 * Disposable through addSetList. Collection and cancel each have their own success method but
 * share CollectionFail for errors.
 */
package com.norsarix.home.presenter;

import com.norsarix.home.contract.StoreDetailContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class StoreDetailPresenter extends BasePresenter<StoreDetailContract.StoreDetailView, StoreDetailContract.StoreDetailModel> implements StoreDetailContract.IPresenter {
    public StoreDetailPresenter(StoreDetailContract.StoreDetailModel mModel, StoreDetailContract.StoreDetailView mView) {
        super(mModel, mView);
    }

    /**
     * Loads details for merId. A result reaches the view through StoreDetailSuccess, a failed
     * request through StoreDetailFail.
     */
    @Override
    public void StoreDetailContractPresenter(String appId, long merId) {
        mModel.StoreDetailModelContract(appId, merId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is dismissed at subscription time, before the details arrive,
                        // not on success or error.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().StoreDetailSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets the message twice: inside e and as the separate third
                        // argument.
                        getView().StoreDetailFail(e, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Builds the mallId, type, userId and merchantId keys, with storeId sent under type and typeId
     * under merchantId. For mallId 3, storeId 1, userId 7 and typeId 42 the map is {mallId=3,
     * type=1, userId=7, merchantId=42}, with the ints boxed as Integer and the long as Long.
     */
    @Override
    public void CollectionContractPresenter(int mallId, int storeId, int userId, long typeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mallId", mallId);
        map.put("type", storeId);
        map.put("userId", userId);
        map.put("merchantId", typeId);
        mModel.CollectionModelContract(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().CollectionSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().CollectionFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Sends the same four-key map as CollectionContractPresenter. The only differences are that it
     * calls CancelModelContract and reports success through CancelSuccess.
     */
    @Override
    public void CancelContractPresenter(int mallId, int storeId, int userId, long typeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mallId", mallId);
        map.put("type", storeId);
        map.put("userId", userId);
        map.put("merchantId", typeId);
        mModel.CancelModelContract(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().CancelSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to CollectionFail, the view method the collection request also
                        // uses, so that handler must cope with failures from either request.
                        getView().CollectionFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void onNext(BaseEntity baseEntity) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
