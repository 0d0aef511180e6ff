/*
 * Drives the splash data request. StartContractPresenter passes the id to the model with an
 * anonymous Observer. That observer forwards each StartEntity to the view's onStartSuccess and any
 * error to onStartFail. The BaseEntity callbacks at the end are empty, so responses arrive only
 * through that observer.
 */
package com.fenlarex.xcjd.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.StartEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.fenlarex.xcjd.contract.StartContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class StartPreserter extends BasePresenter<StartContract.StartView, StartContract.StartModel> implements StartContract.IPresenter {

    public StartPreserter(StartContract.StartModel model, StartContract.StartView view) {
        super(model, view);
    }

    @Override
    public void StartContractPresenter(String url) {
        mModel.StartModelContract(new Observer<StartEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                // On subscription the loading indicator is dismissed and the Disposable is handed
                // to addSetList.
                dismissLoading();
                addSetList(d);
            }

            @Override
            public void onNext(StartEntity startEntity) {
                getView().onStartSuccess(startEntity);
            }

            @Override
            public void onError(Throwable e) {
                // No error code or message is extracted; the view gets only the Throwable, with
                // both strings null.
                getView().onStartFail(e, null, null);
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
