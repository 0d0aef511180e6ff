/*
 * Loads navigation data without parameters and hands it to the view. The model call runs on
 * Schedulers.io() and results arrive on the Android main thread. onSubscribe calls dismissLoading
 * and passes the Disposable to addSetList, and each result goes to onOMYONavigationSuccess.
 */
package com.norsarix.omyo.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.omyo.contract.OMYONavigationContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OMYONavigationPresenter extends BasePresenter<OMYONavigationContract.OMYONavigationView, OMYONavigationContract.OMYONavigationModel>  implements OMYONavigationContract.IPresenter{
    public OMYONavigationPresenter(OMYONavigationContract.OMYONavigationModel iModel, OMYONavigationContract.OMYONavigationView iView) {
        super(iModel, iView);
    }

    /**
     * Takes no arguments, so every call sends the same request. Calling it again starts a new
     * subscription alongside any earlier one.
     */
    @Override
    public void OMYONavigationContractPresenter() {
        mModel.OMYONavigationContract().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // dismissLoading runs at subscription time, before the navigation data arrives.
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(@NonNull BaseEntity baseEntity) {
                getView().onOMYONavigationSuccess(baseEntity);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Empty overrides. The navigation request subscribes its own observer and never calls them.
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
