/*
 * Runs a fuzzy search by app and keyword through the model and passes each result to the view. The
 * request runs on Schedulers.io() and the observer receives results on the Android main thread. On
 * subscribe it calls dismissLoading and hands the Disposable to addSetList, and each emitted
 * entity goes to onOMYOFuzzyQuerySuccess.
 */
package com.norsarix.omyo.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.omyo.contract.OMYOFuzzyQueryContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * * description: 模糊搜索
 */
public class OMYOFuzzyQueryPresenter extends BasePresenter<OMYOFuzzyQueryContract.OMYOFuzzyQueryView, OMYOFuzzyQueryContract.OMYOFuzzyQueryModel> implements OMYOFuzzyQueryContract.IPresenter {
    public OMYOFuzzyQueryPresenter(OMYOFuzzyQueryContract.OMYOFuzzyQueryModel iModel, OMYOFuzzyQueryContract.OMYOFuzzyQueryView iView) {
        super(iModel, iView);
    }

    /**
     * keyword is passed to the model as given, with no trimming or empty check here, so an empty
     * string still reaches the model. Each call subscribes a new observer, so quick repeated
     * searches run side by side.
     */
    @Override
    public void OMYOFuzzyQueryPresenter(String appId, String keyword) {
        mModel.OMYOFuzzyQueryModel(appId, keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    // dismissLoading is called when the subscription starts, not when the search
                    // result arrives.
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        dismissLoading();
                        addSetList(disposable);
                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        getView().onOMYOFuzzyQuerySuccess(baseEntity);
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
     * Empty overrides. The search uses its own anonymous observer and never calls them.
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
