/*
 * Sends the requestThirdToken call for a mall and customer, and hands the response or the error to
 * the view. It builds a four-key map with a fixed platform tag, lets the model's observable start
 * on an io thread, and receives onNext and onError on the main thread. The class-level observer
 * callbacks stay empty because the request subscribes its own anonymous observer.
 */
package com.norsarix.home.presenter;

import android.util.Log;

import com.norsarix.home.contract.ThirdTokenContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ThirdTokenPresenter extends BasePresenter<ThirdTokenContract.ThirdTokenView, ThirdTokenContract.ThirdTokenModel> {
    public ThirdTokenPresenter(ThirdTokenContract.ThirdTokenModel model, ThirdTokenContract.ThirdTokenView view) {
        super(model, view);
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

    public void requestThirdToken(long mallId, long customerId) {
        // As in requestMyState, mallId fills both appId and mallId, so requestThirdToken(5, 9)
        // sends {platformType=ANDROID, appId=5, mallId=5, userId=9}.
        HashMap<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", mallId);
        map.put("mallId", mallId);
        map.put("userId", customerId);

        mModel.requestThirdToken(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called on the thread that invokes requestThirdToken, before the io work
                        // starts.
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        Log.e("vup", "onNext:");
                        // Both success and failure reach the view. The disposable is handed to
                        // addSetList in onSubscribe.
                        mView.refreshThirdToken(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failThirdToken(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
