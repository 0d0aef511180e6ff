/*
 * Fetches guarantee data for an appId through an Observable from the model, run on an io thread,
 * and hands the response to the view's GuaranteeSuccess or the error to GuaranteeFail.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.GuaranteeContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GuaranteesPresenter extends BasePresenter<GuaranteeContract.GuaranteeView, GuaranteeContract.GuaranteeModel>
                                implements GuaranteeContract.IPresenter {

    public GuaranteesPresenter(GuaranteeContract.GuaranteeModel model, GuaranteeContract.GuaranteeView view) {
        super(model, view);
    }

    @Override
    public void GuaranteePresenter(String appId) {
        // The result reaches GuaranteeSuccess, a failure GuaranteeFail, on the main thread. Loading
        // is dismissed on subscribe, not on response.
        mModel.GuaranteeContract(appId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                dismissLoading();
                // The Disposable goes to addSetList from the base presenter before any result can
                // arrive.
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                getView().GuaranteeSuccess(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                // The second argument is always an empty string, and the exception's message,
                // which may be null, goes third.
                getView().GuaranteeFail(e, "", e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by the base presenter and left empty; GuaranteePresenter's inline observer does the
     * work.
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
