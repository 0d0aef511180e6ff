/*
 * Fetches one page of a set-meal details list and hands it to the view's
 * onOMYOSetMealDetailsListSuccess. All five arguments go unchanged to the model. The request runs
 * on the io scheduler, the callback runs on the Android main thread, and the Disposable is passed
 * to addSetList.
 */
package com.norsarix.omyo.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.omyo.contract.OMYOSetMealDetailsContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Describe：套餐详情列表
 */


public class OMYOSetMealDetailsPresenter extends BasePresenter<OMYOSetMealDetailsContract
        .OMYOSetMealDetailsView, OMYOSetMealDetailsContract.OMYOSetMealDetailsModel>
        implements OMYOSetMealDetailsContract.IPresenter {


    /**
     * BasePresenter keeps the model and view, and the view is read back through getView() when a
     * result arrives.
     */
    public OMYOSetMealDetailsPresenter(OMYOSetMealDetailsContract.OMYOSetMealDetailsModel mModel, OMYOSetMealDetailsContract.OMYOSetMealDetailsView mView) {
        super(mModel, mView);
    }

    @Override
    public void OMYOSetMealDetailsListPresenter(String shopId,String mealCode,int page,int pageSize,int get){
        // page and pageSize are forwarded exactly as given, because this presenter applies no
        // bounds or defaults to them.
        mModel.OMYOSetMealDetailsListModel(shopId,mealCode,page,pageSize,get)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // dismissLoading runs as soon as the subscription starts, ahead of the
                        // list result.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        getView().onOMYOSetMealDetailsListSuccess(value);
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
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(BaseEntity entity) {
    }
}
