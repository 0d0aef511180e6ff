/*
 * Shows one evaluation record and deletes records. evaluationPresenter loads a record by app,
 * mall, user and appraise id, and DelAppraisePresenter deletes one by its appraise id. Both report
 * failures to the same evaluationFail view method, so the view cannot tell a failed load from a
 * failed delete by the callback alone.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.EvaluationDetailsContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DelAppraiseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EvaluationDetailsPresenter extends BasePresenter<EvaluationDetailsContract.EvaluationDetailsView, EvaluationDetailsContract.EvaluationDetailsModel>

        implements EvaluationDetailsContract.IPresenter {
    public EvaluationDetailsPresenter(EvaluationDetailsContract.EvaluationDetailsModel model, EvaluationDetailsContract.EvaluationDetailsView view) {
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
     * @param mallId
     * @param userId
     * @param appraiseId 评价记录ID
     */
    @Override
    public void evaluationPresenter(String appId, long mallId, long userId, long appraiseId) {
        // The model's Observable is subscribed on the IO scheduler and observed on the main
        // thread, so evaluationSuccess runs where the view can be updated.
        mModel.EvaluationDetailsContract(appId, mallId, userId, appraiseId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().evaluationSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the message is the second argument and null the third, the reverse
                        // of the order ApplyAfterSalesPresenter and EvaluationCenterPresenter use.
                        getView().evaluationFail(e, e.getMessage(), null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void DelAppraisePresenter(String appraiseId) {
        // The delete inverts the usual flow: the Observer is handed to the model along with
        // appraiseId, so the model, not this method, chooses the threads these callbacks run on.
        mModel.DelAppraiseModelContract(new Observer<DelAppraiseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                dismissLoading();
                addSetList(d);
            }

            @Override
            public void onNext(DelAppraiseEntity delAppraiseEntity) {
                getView().DelSuccess(delAppraiseEntity);

            }

            @Override
            public void onError(Throwable e) {
                getView().evaluationFail(e, e.getMessage(), null);
            }

            @Override
            public void onComplete() {

            }
        },appraiseId);
    }
}
