/*
 * Requests a code for an app. appId and appName go into a map with platformType fixed to ANDROID,
 * the map is sent through the model on the io scheduler, and the result or error reaches the view
 * on the main thread.
 */
package com.norsarix.home.presenter;

import com.norsarix.home.contract.QRCodeContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class QRCodePresenter extends BasePresenter<QRCodeContract.QRCodeView, QRCodeContract.QRCodeModel> implements QRCodeContract.IPresenter {
    public QRCodePresenter(QRCodeContract.QRCodeModel mModel, QRCodeContract.QRCodeView mView) {
        super(mModel, mView);
    }

    /**
     * The map has exactly three keys; for appid a1 and appName N it is {appId=a1,
     * platformType=ANDROID, appName=N}.
     */
    @Override
    public void QRCodePresenter(String appid, String appName) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("appId",appid);
        map.put("platformType","ANDROID");
        map.put("appName",appName);

        mModel.QRCodeModelContract(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs when the subscription is made, so loading is dismissed before the
                        // response comes back.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().QRCodeSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both extra arguments are null, so the Throwable is all the view has to
                        // describe the failure.
                        getView().QRCodeFail(e, null, null);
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
