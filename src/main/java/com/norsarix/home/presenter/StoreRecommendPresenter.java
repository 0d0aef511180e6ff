/*
 * Sends store-recommendation, collect, cancel-collect, bottom-recommendation, mini-program and
 * state requests through the model, and passes each result to a matching view callback. Every
 * request follows the same path. The model returns an observable of BaseEntity, and subscribeOn
 * starts the upstream work on an io thread. observeOn then delivers results on the Android main
 * thread. An anonymous observer hands the disposable to the base presenter's addSetList before the
 * call returns. The collect and cancel calls build the same four-key map, while requestMyState
 * builds its own map with a fixed platform tag.
 */
package com.norsarix.home.presenter;

import android.util.Log;

import com.norsarix.home.contract.StoreRecommendContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class StoreRecommendPresenter extends BasePresenter<StoreRecommendContract.StoreRecommendView, StoreRecommendContract.StoreRecommendModel> implements StoreRecommendContract.IPresenter {

    public StoreRecommendPresenter(StoreRecommendContract.StoreRecommendModel model, StoreRecommendContract.StoreRecommendView view) {
        super(model, view);
    }

    /**
     * Passes latlng and merchantId to the model unchanged, and each emitted entity goes to
     * StoreRecommendSuccess on the main thread.
     */
    @Override
    public void StoreRecommendContractPresenter(String latlng, long merchantId) {
        // Although observeOn is written before subscribeOn, their order makes no difference here:
        // subscribeOn starts the upstream work on an io thread, and observeOn moves onNext and
        // onError to the main thread, where the view may be touched.
        mModel.StoreRecommendModelContract(latlng, merchantId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the calling thread as soon as subscribe is invoked,
                        // before any response arrives, so the loading indicator is dismissed when
                        // the request starts rather than when it finishes.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        getView().StoreRecommendSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the request body from four arguments and sends it with CollectionModelContract.
     * CancelContractPresenter builds an identical map, so the two differ only in the model call
     * and the view callback.
     */
    @Override
    public void CollectionContractPresenter(int mallId, int type, int userId, long merchantId) {
        // For example, CollectionContractPresenter(3, 1, 42, 7L) sends {mallId=3, type=1,
        // userId=42, merchantId=7}, with the ints boxed as Integer and merchantId as Long; HashMap
        // keeps no key order.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mallId", mallId);
        hashMap.put("type", type);
        hashMap.put("userId", userId);
        hashMap.put("merchantId", merchantId);
        mModel.CollectionModelContract(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        getView().CollectionSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void CancelContractPresenter(int mallId, int type, int userId, long merchantId) {
        // Same keys and boxing as the collection map, so a collect and a cancel made with the same
        // arguments send equal maps.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mallId", mallId);
        hashMap.put("type", type);
        hashMap.put("userId", userId);
        hashMap.put("merchantId", merchantId);
        mModel.CancelModelContract(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        getView().CancelSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as StoreRecommendContractPresenter but with the bottom model call, and the result
     * goes to StoreRecommendBottomSuccess.
     */
    @Override
    public void StoreRecommendBottomContractPresenter(String latlng, long merchantId) {
        mModel.StoreRecommendBottomModelContract(latlng, merchantId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        getView().StoreRecommendBottomSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Passes the id string to the model and forwards the result to getMiniProgramSuccess; like the
     * other requests, it dismisses loading as soon as it subscribes.
     */
    @Override
    public void getMiniProgramPresenter(String id) {
        mModel.getMiniProgramModelContract(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        getView().getMiniProgramSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The requests in this class pass their own anonymous observers, so their results do not go
     * through these class-level callbacks.
     */
    @Override
    public void onNext(BaseEntity baseEntity) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Unlike the requests above, this one forwards errors to the view through failState and does
     * not dismiss loading.
     */
    public void requestMyState(long mallId, long customerId) {
        // Both appId and mallId receive mallId, so requestMyState(5, 9) sends
        // {platformType=ANDROID, appId=5, mallId=5, userId=9}; customerId is sent under the key
        // userId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", mallId);
        map.put("mallId", mallId);
        map.put("userId", customerId);
        mModel.requestMyState(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the disposable is recorded here, and the loading indicator is left
                        // as it is.
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        Log.e("vup", "onNext:");
                        // Uses the mView field directly, where the other requests in this class go
                        // through getView().
                        mView.refreshState(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failState(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
