/*
 * Loads a code for a shop from appid and mallId through the model, running the request on the io
 * scheduler. The view gets either ShopDetailsQRCodeSuccess or ShopDetailsQRCodeFail on the main
 * thread. Each subscription is recorded through addSetList.
 */
package com.norsarix.home.presenter;

import com.norsarix.home.contract.ShopDetailsQRCodeContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShopDetailsQRCodePresenter extends BasePresenter<ShopDetailsQRCodeContract.ShopDetailsQRCodeView, ShopDetailsQRCodeContract.ShopDetailsQRCodeModel> implements ShopDetailsQRCodeContract.IPresenter {
    public ShopDetailsQRCodePresenter(ShopDetailsQRCodeContract.ShopDetailsQRCodeModel mModel, ShopDetailsQRCodeContract.ShopDetailsQRCodeView mView) {
        super(mModel, mView);
    }

    /**
     * appid and mallId go to the model unchanged; unlike the app-level code request, no map is
     * built here.
     */
    @Override
    public void ShopDetailsQRCodePresenter(String appid, long mallId) {
        mModel.ShopDetailsQRCodeModelContract(appid, mallId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called when subscribe runs, before any response arrives, so loading ends
                        // as soon as the request starts.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().ShopDetailsQRCodeSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives the Throwable with both other arguments null.
                        getView().ShopDetailsQRCodeFail(e, null, null);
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
