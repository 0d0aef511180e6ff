/*
 * Sends three requests through the model (order confirmation, order submission and set-meal
 * detail) and passes each outcome to the view. Each method builds its parameters and subscribes to
 * the model's Observable, with the work on the RxJava io scheduler and the callbacks on the
 * Android main thread. It hands the Disposable to addSetList. A success goes to a refresh method
 * on the view, and a failure goes to the matching fail method.
 */
package com.norsarix.omyo.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.omyo.contract.OMYOPushOrderContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OMYOPushOrderPresenter extends BasePresenter<OMYOPushOrderContract.OMYOPushOrderIView, OMYOPushOrderContract.OMYOPushOrderIModel> {

    /**
     * Passes the model and view to BasePresenter, and this class reads them back as the inherited
     * fields mModel and mView.
     */
    public OMYOPushOrderPresenter(OMYOPushOrderContract.OMYOPushOrderIModel mModel, OMYOPushOrderContract.OMYOPushOrderIView mView) {
        super(mModel, mView);
    }

    public void requestOMYOPushOrderConfirm(String appId, String merchantId, String mealId, String mealNum) {

        // Parameters go as a String-to-Object map, and appId is sent twice, under appId and under
        // mallId, so both keys always carry the same value.
        Map<String, Object> map = new HashMap<>();
        //端类型, ANDROID。
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        map.put("mallId", appId);
        map.put("merchantId", merchantId);
        map.put("mealId", mealId);
        map.put("mealNum", mealNum);

        // observeOn is written before subscribeOn here, but subscribeOn applies wherever it sits
        // in the chain. So the network call runs on io, and onNext and onError run on the main
        // thread, where the view can be touched.
        mModel.requestOMYOPushOrderConfirm(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable goes to addSetList as soon as the subscription starts, before any
                // result or error.
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity value) {
                mView.refreshConfirm(value);
            }

            @Override
            public void onError(Throwable e) {
                mView.failConfirm(e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void requestOMYOPushOrderSubmit(String appId, String merchantId, String merchantName, String mealId, String mealNum, String userId) {

        // Uses the same keys as the confirm request plus merchantName and userId, and mallId again
        // mirrors appId.
        Map<String, Object> map = new HashMap<>();
        //端类型, ANDROID。
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        map.put("mallId", appId);
        map.put("merchantId", merchantId);
        map.put("merchantName", merchantName);
        map.put("mealNum", mealNum);
        map.put("mealId", mealId);
        map.put("userId", userId);

        mModel.requestOMYOPushOrderSubmit(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity value) {
                mView.refreshSubmit(value);
            }

            @Override
            public void onError(Throwable e) {
                mView.failSubmit(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void requestSetMealDetail(String mealId) {

        // Takes only mealId and passes it straight to the model, with no platformType or app keys,
        // unlike the two order requests.
        mModel.requestSetMealDetail(mealId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // dismissLoading runs when the subscription starts, before the detail result or
                // any error arrives.
                dismissLoading();
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity value) {
                mView.refreshSetMeal(value);
            }

            @Override
            public void onError(Throwable e) {
                mView.failSetMeal(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * These presenter-level callbacks are empty. Each request above uses its own anonymous
     * Observer, so results never pass through them.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(BaseEntity entity) {
    }

}
