/*
 * Drives an order detail screen: it loads an order, its merchant, a set meal and the payment
 * countdown, and it can cancel the order. Each method asks the model for an Observable, runs it on
 * the IO scheduler and delivers to the view on the main thread. Every request has its own refresh
 * and fail pair on the view, so results of separate requests land in separate callbacks. Each
 * subscription registers its Disposable through addSetList.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.OmyoOrderDetailContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OmyoOrderDetailPresenter extends BasePresenter<OmyoOrderDetailContract.OmyoOrderDetailIView, OmyoOrderDetailContract.OmyoOrderDetailIModel> {

    public OmyoOrderDetailPresenter(OmyoOrderDetailContract.OmyoOrderDetailIModel omyoOrderIModel, OmyoOrderDetailContract.OmyoOrderDetailIView omyoOrderIView) {
        super(omyoOrderIModel, omyoOrderIView);
    }

    public void requestOmyoOrderDetail(String appId,String orderNo){
        // The same appId is sent under both appId and mallId. For appId a and order n the body is
        // {platformType=ANDROID, appId=a, mallId=a, orderNo=n}.
        Map<String,Object> param = new HashMap<>();
        param.put("platformType","ANDROID");
        param.put("appId",appId);
        param.put("mallId",appId);
        param.put("orderNo",orderNo);
        // subscribeOn puts the model's work on the IO scheduler even though it comes after
        // observeOn. observeOn moves every callback below onto the main thread, where the view can
        // be updated.
        mModel.requestOmyoOrderDetail(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSetList(disposable);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        mView.refreshDetail(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failure here reaches only failDetail. The merchant, set-meal,
                        // countdown and cancel requests each use their own failure callback, so
                        // one request failing is not reported through another.
                        mView.failDetail(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Merchant details go to the model as two plain arguments instead of a map.
     */
    public void requestMerchantDetails(String appId,String merchantId){
        // onSubscribe registers its Disposable but does not dismiss loading.
        mModel.requestMerchantDetails(appId,merchantId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSetList(disposable);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        mView.refreshMerchantDetail(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failMerchantDetail(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Takes only a set-meal id. No appId or platform tag is attached, unlike the order requests.
     */
    public void requestSetMealDetail(String setMealId){
        // Unlike the order and merchant requests, this one and the countdown dismiss loading
        // on subscribe.
        mModel.requestSetMealDetail(setMealId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        dismissLoading();
                        addSetList(disposable);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        mView.refreshSetMeal(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failSetMeal(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The countdown is looked up by order number alone, and the reply is handed to
     * refreshCountDown unchanged.
     */
    public void requestPayTimeCountDown(String orderNo){
        mModel.payTimeCountDown(orderNo).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        dismissLoading();
                        addSetList(disposable);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.refreshCountDown(baseEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failCountDown(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The cancel body extends the detail body with merchantId, userId and cancelCause, seven keys
     * in all, and again repeats appId as mallId. Null arguments are stored as null values and are
     * not rejected.
     */
    public void requestOmyoOrderCancel(String appId,String orderNo,String merchantId,String userId,String cancelCause){
        Map<String,Object> param = new HashMap<>();
        param.put("platformType","ANDROID");
        param.put("appId",appId);
        param.put("mallId",appId);
        param.put("orderNo",orderNo);
        param.put("merchantId",merchantId);
        param.put("userId",userId);
        param.put("cancelCause",cancelCause);
        mModel.requestOrderCancel(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSetList(disposable);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // The cancel reply goes to refreshOrderCancel, not refreshDetail, so no
                        // new detail load is started here after a cancel.
                        mView.refreshOrderCancel(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failOrderCancel(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * No-op. Each request above uses its own Observer, so none of them passes through these
     * presenter-level callbacks.
     */
    @Override
    public void onNext(BaseEntity BaseEntity) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
