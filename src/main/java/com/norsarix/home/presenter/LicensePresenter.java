/*
 * Fetches license data for a user by token and id, runs the model call on the io scheduler,
 * registers the subscription with addSetList and passes the BaseEntity to LicenseSuccess on the
 * main thread.
 */
package com.norsarix.home.presenter;

import com.norsarix.home.contract.LicenseContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LicensePresenter extends BasePresenter<LicenseContract.LicenseView, LicenseContract.LicenseModel> implements LicenseContract.IPresenter {
    public LicensePresenter(LicenseContract.LicenseModel mModel, LicenseContract.LicenseView mView) {
        super(mModel, mView);
    }

    @Override
    public void LicenseContractPresenter(String token, long userId) {
        mModel.LicenseModelContract(token, userId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // dismissLoading runs before addSetList at subscription time, so the loading state
                // ends when the request starts and not when it returns.
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(BaseEntity o) {
                // The BaseEntity reaches the view unchanged, because nothing here checks its
                // content first.
                getView().LicenseSuccess(o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * LicenseContractPresenter uses its own anonymous Observer, so these class-level callbacks
     * receive nothing.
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
