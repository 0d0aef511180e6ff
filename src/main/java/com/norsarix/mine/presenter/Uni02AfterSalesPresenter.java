/*
 * Loads an after-sales order list for a user and implements the contract's IPresenter. The request
 * method passes appId, pageNum and userId to the model. It subscribes on an io thread with
 * delivery on the Android main thread and registers the Disposable through addSetList. A reply
 * goes to Uni02AfterSalesSuccess and an error to Uni02AfterSalesFail. dismissLoading runs once
 * when the request ends, in either case.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.Uni02AfterSalesContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class Uni02AfterSalesPresenter extends BasePresenter<Uni02AfterSalesContract.Uni02AfterSalesView,
        Uni02AfterSalesContract.Uni02AfterSalesModel> implements Uni02AfterSalesContract.IPresenter {

    public Uni02AfterSalesPresenter(Uni02AfterSalesContract.Uni02AfterSalesModel iModel,
                                    Uni02AfterSalesContract.Uni02AfterSalesView iView) {
        super(iModel, iView);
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

    /**
     * 售后单管理
     *
     * @param appId
     * @param pageNum
     * @param userId
     */
    @Override
    public void Uni02AfterSalesPresenter(String appId, int pageNum, int userId) {

        // This is a void method that shares the class name, not a constructor. Its three arguments
        // go to the model unchanged.
        mModel.Uni02AfterSalesContract(appId, pageNum, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This is called at subscription, before the reply, on the thread that
                        // invoked the request.
                        // addSetList is the only place the Disposable is kept.
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        getView().Uni02AfterSalesSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // dismissLoading runs before the failure callback. onError and onComplete
                        // are exclusive, so it runs once for each request.
                        dismissLoading();
                        getView().Uni02AfterSalesFail(e, e.getMessage(), null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });

    }
}
