/*
 * Fetches a style's details and a page of its goods through the model, running the work on the io
 * scheduler with callbacks on the main thread. Each success goes to its own view method. Both
 * requests report failures through MarkStyleDetailsFail, with a null middle argument and the
 * exception's message.
 */
package com.norsarix.home.presenter;

import com.norsarix.home.contract.MarkStyleDetailsContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MarkStyleDetailsPresenter extends BasePresenter<MarkStyleDetailsContract.MarkStyleDetailsView, MarkStyleDetailsContract.MarkStyleDetailsModel> implements MarkStyleDetailsContract.IPresenter{

    public MarkStyleDetailsPresenter(MarkStyleDetailsContract.MarkStyleDetailsModel mModel, MarkStyleDetailsContract.MarkStyleDetailsView mView) {
        super(mModel, mView);
    }

    /**
     * Passes styleId straight to the model. The method has the same name as the class but a void
     * return, so it is an ordinary method, not a constructor.
     */
    @Override
    public void MarkStyleDetailsPresenter(String styleId) {
        mModel.MarkStyleDetailsContract(styleId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs as soon as subscribe is called, before the request
                        // starts on the io thread. The loading indicator is therefore dismissed at
                        // the start, not when data arrives.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().MarkStyleDetailsSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().MarkStyleDetailsFail(e, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Starts the paged goods request, handing pageIndex, pageSize and styleId to the model
     * unchanged as strings; no paging arithmetic happens here.
     */
    @Override
    public void MarkStyleGoodsDetailsSuccess(String pageIndex, String pageSize, String styleId) {
        mModel.MarkStyleGoodsDetailsContract(pageIndex, pageSize, styleId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().MarkStyleGoodsDetailsSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the details failure callback, so the view's MarkStyleDetailsFail
                        // handles errors from both requests.
                        getView().MarkStyleDetailsFail(e, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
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
