/*
 * Fetches a user's order count through the model and reports it to the view. The model's
 * Observable is subscribed on Schedulers.io() and observed on the Android main thread. onSubscribe
 * calls dismissLoading and passes the Disposable to addSetList, and each emitted entity goes to
 * OMYOUserOrderCountSuccess.
 */
package com.norsarix.omyo.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.omyo.contract.OMYOMineContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OMYOMinePresenter extends BasePresenter<OMYOMineContract.OMYOMineView, OMYOMineContract.OMYOMineModel>  implements OMYOMineContract.IPresenter {
    public OMYOMinePresenter(OMYOMineContract.OMYOMineModel iModel, OMYOMineContract.OMYOMineView iView) {
        super(iModel, iView);
    }

    /**
     * The result of the order count request for appId and userId goes to
     * OMYOUserOrderCountSuccess on the main thread.
     */
    @Override
    public void OMYOUserOrderCountPresenter(String appId, String userId) {
        mModel.OMYOUserOrderCountModel(appId,userId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            // dismissLoading is called as soon as the subscription starts, not when the count
            // arrives.
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(@NonNull BaseEntity baseEntity) {
                getView().OMYOUserOrderCountSuccess(baseEntity);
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
     * Empty overrides of the base type. The count request uses its own anonymous observer and does
     * not call them.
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
