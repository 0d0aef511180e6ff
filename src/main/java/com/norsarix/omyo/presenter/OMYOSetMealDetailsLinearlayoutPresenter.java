/*
 * Loads set-meal details for one meal id through the model and passes each result to the view's
 * onOMYOSetMealDetailsSuccess. The request runs on the RxJava io scheduler and delivers on the
 * Android main thread, and its Disposable goes to addSetList. The three empty callbacks at class
 * level are not used by this request, which has its own Observer.
 */
package com.norsarix.omyo.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.omyo.contract.OMYOSetMealDetailsLinearlayoutContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OMYOSetMealDetailsLinearlayoutPresenter extends BasePresenter<OMYOSetMealDetailsLinearlayoutContract
        .OMYOSetMealDetailsView, OMYOSetMealDetailsLinearlayoutContract.OMYOSetMealDetailsModel>
        implements OMYOSetMealDetailsLinearlayoutContract.IPresenter{


    public OMYOSetMealDetailsLinearlayoutPresenter(OMYOSetMealDetailsLinearlayoutContract.OMYOSetMealDetailsModel mModel, OMYOSetMealDetailsLinearlayoutContract.OMYOSetMealDetailsView mView) {
        super(mModel, mView);
    }

    @Override
    public void OMYOSetMealDetailsPresenter(String mealId){
        // Callbacks run on the main thread because observeOn is applied to the model's Observable,
        // while subscribeOn puts the request itself on io.
        mModel.OMYOSetMealDetailsModel(mealId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // dismissLoading is called as soon as the subscription starts, before the
                        // details or any error arrive.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        getView().onOMYOSetMealDetailsSuccess(value);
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
