/*
 * Fetches a merchant's details and its set-meal list through the model and passes each result to
 * the view. Each request method subscribes its own anonymous RxJava observer.
 * subscribeOn(Schedulers.io()) runs the model's upstream work on the IO scheduler, and
 * observeOn(AndroidSchedulers.mainThread()) delivers onNext and onError on the Android main
 * thread, so the view callbacks can touch the UI. The two requests are independent and report to
 * separate view methods, so the view can tell which one finished or failed.
 */
package com.norsarix.omyo.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.omyo.contract.MerchantDetailsContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * * description: 商户详情
 */
public class MerchantDetailsPresenter extends BasePresenter<MerchantDetailsContract.MerchantDetailsIView, MerchantDetailsContract.MerchantDetailsIModel> {
    public MerchantDetailsPresenter(MerchantDetailsContract.MerchantDetailsIModel iModel, MerchantDetailsContract.MerchantDetailsIView iView) {
        super(iModel, iView);
    }

    /**
     * mallId and merchantId reach the model unchanged. Success goes to refresh and failure goes to
     * fail.
     */
    public void requestMerchantDetails(String mallId, String merchantId) {
        mModel.requestMerchantDetails(mallId, merchantId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override//第一个调用的方法
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {//成功的时候调用
                mView.refresh(baseEntity);
            }

            @Override
            public void onError(Throwable e) { //出现异常时调用
                mView.fail(e);
            }

            @Override
            public void onComplete() {//最后调用的方法
            }
        });
    }

    /**
     * Calls the model's requestOmyoSetMealList with appId, merchantId and state as given. Results
     * go to refreshMealList and failMealList, not to the detail callbacks.
     */
    public void requestSetMealList(String appId, String merchantId, String state) {
        mModel.requestOmyoSetMealList(appId, merchantId, state).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override//第一个调用的方法
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {//成功的时候调用
                mView.refreshMealList(baseEntity);
            }

            @Override
            public void onError(Throwable e) { //出现异常时调用
                mView.failMealList(e);
            }

            @Override
            public void onComplete() {//最后调用的方法
            }
        });
    }

    /**
     * These presenter-level callbacks are empty, and neither request in this class calls them,
     * because each one subscribes its own anonymous observer.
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
