/*
 * Drives the main screen's tab request. MainContractPresenter passes the id to the model with an
 * anonymous Observer. That observer forwards each MainTabEntity to the view's onMainSuccess and
 * any error to onMainFail. The BaseEntity callbacks at the end are empty, so responses arrive only
 * through that observer.
 */
package com.fenlarex.xcjd.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.MainTabEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.fenlarex.xcjd.contract.MainContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MainPreserter extends BasePresenter<MainContract.MainView, MainContract.MainModel> implements MainContract.IPresenter {

    public MainPreserter(MainContract.MainModel model, MainContract.MainView view) {
        super(model, view);
    }

    @Override
    public void MainContractPresenter(String url) {
        mModel.MainModelContract(new Observer<MainTabEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                // On subscription the loading indicator is dismissed and the Disposable is handed
                // to addSetList.
                dismissLoading();
                addSetList(d);
            }

            @Override
            public void onNext(MainTabEntity tabEntity) {
                getView().onMainSuccess(tabEntity);
            }

            @Override
            public void onError(Throwable e) {
                // No error code or message is extracted; the view gets only the Throwable, with
                // both strings null.
                getView().onMainFail(e, null, null);
            }

            @Override
            public void onComplete() {
            }
        },url);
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
