/*
 * Sends a keyword search for the given app to the model and returns the single reply or error to
 * the view on the main thread. The request map is built here and the model turns it into an
 * Observable. An anonymous Observer then carries the outcome to the view. The presenter's own
 * onNext, onError and onComplete do nothing.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.MoreFunctionContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MoreFunctionPresenter extends BasePresenter<MoreFunctionContract.MoreFunctionIView, MoreFunctionContract.MoreFunctionIModel> {

    public MoreFunctionPresenter(MoreFunctionContract.MoreFunctionIModel moreFunctionIModel, MoreFunctionContract.MoreFunctionIView moreFunctionIView) {
        super(moreFunctionIModel, moreFunctionIView);
    }

    /**
     * Searches functions by keyword. Results go to refresh and failures to fail. The Disposable is
     * kept through addSetList, so detachView cancels a request still running.
     */
    public void requestMoreFunction(String appId,String moreFunction){
        // The map holds four entries: a fixed platform tag, the caller's appId, a fixed name value
        // and the keyword. A null keyword is stored as a null value, since HashMap allows null
        // values.
        Map<String,Object> param = new HashMap<>();
        param.put("platformType","ANDROID");
        param.put("appId",appId);
        param.put("name","\u65e0\u754c\u5357\u660c");
        param.put("keyWord",moreFunction);
        // subscribeOn(io) runs the model's work on the IO scheduler wherever it sits in the chain.
        // observeOn(mainThread) makes each callback below reach the view on the main thread.
        mModel.requestMoreFunction(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSetList(disposable);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        mView.refresh(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.fail(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * No-op. The search reports through its own Observer and never passes through these presenter
     * callbacks.
     */
    @Override
    public void onNext(BaseEntity entity) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
