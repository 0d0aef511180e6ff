/*
 * Loads paged after-sales details and implements the contract's IPresenter. The request method
 * passes appId and three long paging values to the model. It subscribes on an io thread with
 * delivery on the Android main thread and registers the Disposable through addSetList. A reply
 * goes to Uni02AfterSalesDetailsSuccess and an error to Uni02AfterSalesDetailsFail.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.Uni02AfterSalesDetailsContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class Uni02AfterSalesDetailsPresenter extends BasePresenter<Uni02AfterSalesDetailsContract.Uni02AfterSalesDetailsView,
        Uni02AfterSalesDetailsContract.Uni02AfterSalesDetailsModel> implements Uni02AfterSalesDetailsContract.IPresenter {

    public Uni02AfterSalesDetailsPresenter(Uni02AfterSalesDetailsContract.Uni02AfterSalesDetailsModel iModel,
                                           Uni02AfterSalesDetailsContract.Uni02AfterSalesDetailsView iView) {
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
     * 售后详情
     * @param appId
     * @param isPage
     * @param pageNum
     * @param pageSize
     */
    @Override
    public void Uni02AfterSalesDetailsPresenter(String appId, long isPage, long pageNum, long pageSize) {
        // This is a void method that shares the class name, not a constructor. isPage, pageNum and
        // pageSize go to the model as longs, unchanged.
        mModel.Uni02AfterSalesDetailsContract(appId, isPage, pageNum, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // dismissLoading runs at subscription, before any reply arrives. Neither
                        // onError nor onComplete calls it.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        getView().Uni02AfterSalesDetailsSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The third argument is always null, and e.getMessage() may be null.
                        getView().Uni02AfterSalesDetailsFail(e, e.getMessage(), null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
