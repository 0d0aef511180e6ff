/*
 * Runs the video request. It asks the model for an Observable, performs the call on an IO thread
 * and delivers results on the main thread, forwarding each entity or error to the view.
 */
package com.norsarix.information.presenter;

import com.norsarix.information.contract.InformationVideoContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class InformationVideoPresenter extends BasePresenter<InformationVideoContract.InformationVideoView, InformationVideoContract.InformationVideoModel> {
    public InformationVideoPresenter(InformationVideoContract.InformationVideoModel informationVideoModel, InformationVideoContract.InformationVideoView informationVideoView) {
        super(informationVideoModel, informationVideoView);
    }

    /**
     * This is a void method that shares the class name, not a constructor, so nothing is requested
     * until it is called. The parameter map it sends is always empty.
     */
    public void InformationVideoPresenter() {
        HashMap<String, Object> hashMap = new HashMap<>();
        this.mModel.InformationVideoContract(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // dismissLoading runs as soon as the subscription starts, before any response
                // arrives, and the disposable is handed to addSetList at the same moment.
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                getView().refresh(baseEntity);
            }

            @Override
            public void onError(Throwable th) {
                getView().fail(th);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Empty, because this request reports through the inner Observer rather than these
     * presenter-level callbacks.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onNext(BaseEntity baseEntity) {
    }
}
