/*
 * Sends three wallet requests through the model and hands each result to the view. Each public
 * method packs its arguments, plus a fixed platformType of ANDROID, into a new map and passes it
 * to the matching model call. It then subscribes so the request runs on an IO thread and the
 * answer arrives on the Android main thread. A BaseEntity result goes to a refresh method on the
 * view and any error to the matching fail method. Nothing is kept between calls, so the methods
 * can be called in any order.
 */
package com.norsarix.mine.presenter;

import android.util.Log;

import com.norsarix.mine.contract.WalletTopUpContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WalletTopUpPresenter extends
        BasePresenter<WalletTopUpContract.WalletTopUpIView, WalletTopUpContract.WalletTopUpIModel> {
    /**
     * The arguments come model first, then view, which is the reverse of the generic type
     * parameters; both go straight to BasePresenter.
     */
    public WalletTopUpPresenter(WalletTopUpContract.WalletTopUpIModel iModel, WalletTopUpContract.WalletTopUpIView iView) {
        super(iModel, iView);
    }

    /**
     * The card, wallet, currency and amount values are sent exactly as given, with no checks here;
     * the check result comes back through refreshWalletTopUpCheck.
     */
    public void requestWalletTopUpCheck(String appId, String userId, String digitCardNo, String walletId, String currency, String amount) {
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("platformType", "ANDROID");
        mHashMap.put("appId", appId);
        mHashMap.put("userId", userId);
        mHashMap.put("digitCardNo", digitCardNo);
        mHashMap.put("walletId", walletId);
        mHashMap.put("currency", currency);
        mHashMap.put("amount", amount);
        // subscribeOn moves the model call onto the IO scheduler wherever it sits in the chain,
        // while observeOn makes the view callbacks below run on the main thread, where UI updates
        // must happen.
        mModel.requestWalletTopUpCheck(mHashMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                mView.refreshWalletTopUpCheck(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failWalletTopUpCheck(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the same map as requestWalletTopUpCheck but calls the model's top-up request and
     * reports through refreshWalletTopUp or failWalletTopUp.
     */
    public void requestWalletTopUp(String appId, String userId, String digitCardNo, String walletId, String currency, String amount) {
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("platformType", "ANDROID");
        mHashMap.put("appId", appId);
        mHashMap.put("userId", userId);
        mHashMap.put("digitCardNo", digitCardNo);
        mHashMap.put("walletId", walletId);
        mHashMap.put("currency", currency);
        mHashMap.put("amount", amount);
        mModel.requestWalletTopUp(mHashMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                mView.refreshWalletTopUp(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failWalletTopUp(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void requestMyState(String appId, String userId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("platformType", "ANDROID");
        hashMap.put("appId", appId);
        // mallId gets the same appId value.
        hashMap.put("mallId", appId);
        hashMap.put("userId", userId);
        mModel.requestMyState(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                Log.e("vup", "onNext:");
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

    /**
     * These presenter-level callbacks are empty; each request in this class subscribes its own
     * anonymous observer, so none of their results pass through here.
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
}
