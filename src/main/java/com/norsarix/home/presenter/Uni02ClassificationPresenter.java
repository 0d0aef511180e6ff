/*
 * Loads classification data for a mall and passes the typed entity or the error to the view.
 * Unlike the other presenters here, it applies no schedulers and does not subscribe itself.
 * Instead it hands an anonymous observer together with mallId to the model, so the threads that
 * callbacks arrive on depend on the model.
 */
package com.norsarix.home.presenter;

import com.norsarix.home.contract.Uni02ClassificationContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.Uni02ClassificationEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class Uni02ClassificationPresenter extends BasePresenter<Uni02ClassificationContract.Uni02ClassificationView, Uni02ClassificationContract.Uni02ClassificationModel> implements Uni02ClassificationContract.IPresenter {
    public Uni02ClassificationPresenter(Uni02ClassificationContract.Uni02ClassificationModel model, Uni02ClassificationContract.Uni02ClassificationView view) {
        super(model, view);
    }

    @Override
    public void Uni02ClassificationContractPresenter(String mallId) {
        mModel.Uni02ClassificationModelContract(new Observer<Uni02ClassificationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called when the model subscribes the observer, so loading is dismissed
                        // at that point rather than after the response.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(Uni02ClassificationEntity value) {
                        getView().onUni02ClassificationSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go through mView, while success goes through getView().
                        mView.onUni02ClassificationFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                },mallId);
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
