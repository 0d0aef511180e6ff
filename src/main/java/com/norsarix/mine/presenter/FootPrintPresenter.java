/*
 * Requests one page of records for an appId from the model, running the work on an io thread and
 * delivering the result to FootPrintSuccess, or the error to FootPrintFail, on the main thread.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.FootPrintContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FootPrintPresenter extends BasePresenter<FootPrintContract.FootPrintView, FootPrintContract.FootPrintModel>
                                implements FootPrintContract.IPresenter {
    public FootPrintPresenter(FootPrintContract.FootPrintModel model, FootPrintContract.FootPrintView view) {
        super(model, view);
    }

    @Override
    public void FootPrintPresenter(String appId, int page, int pageSize) {
        // page and pageSize pass through unchanged; this class keeps no page counter, so the
        // caller chooses which page comes next.
        mModel.FootPrintContract(appId,page,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                getView().FootPrintSuccess(baseEntity);
            }

            @Override
            public void onError(Throwable throwable) {
                // The error message, possibly null, goes in the third argument and null in the
                // second.
                getView().FootPrintFail(throwable, null, throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Empty base-presenter overrides; the inline observer above handles the request.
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
