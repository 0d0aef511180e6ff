/*
 * Loads a page of the user's evaluations filtered by appraise type. The five arguments go straight
 * to the model without a request map, the request runs on the IO scheduler, and the result reaches
 * evaluationCenterSuccess or evaluationCenterFail on the main thread.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.EvaluationCenterContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EvaluationCenterPresenter extends BasePresenter<EvaluationCenterContract.evaluationCenterView, EvaluationCenterContract.evaluationCenterModel>

        implements EvaluationCenterContract.IPresenter {
    public EvaluationCenterPresenter(EvaluationCenterContract.evaluationCenterModel model, EvaluationCenterContract.evaluationCenterView view) {
        super(model, view);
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

    /**
     * @param appId
     * @param userId
     * @param pageNum 页码
     * @param pageSize 每页条数
     * @param appraiseType 评价类型
     */
    @Override
    public void evaluationCenterPresenter(String appId, long userId, int pageNum, int pageSize, int appraiseType) {
        // pageNum and pageSize are passed on unchanged; nothing here checks that they are
        // positive, so any paging rules rest with the model and the server.
        mModel.evaluationCenterContract(appId, userId, pageNum, pageSize, appraiseType).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // As in ApplyAfterSalesPresenter, dismissLoading runs at subscription time
                        // and the Disposable goes to addSetList.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().evaluationCenterSuccess(baseEntity);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error's message, which may be null, is the third argument, with null
                        // in the second slot.
                        getView().evaluationCenterFail(e, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
