/*
 * Loads product reviews for a goods id: a list narrowed by isCheck, the full list, and review
 * statistics. Unlike AllBabyPresenter, it does not receive an Observable. It hands an anonymous
 * Observer to each AppraiseModel method along with the request parameters, so threading and
 * subscription happen inside the model. Each observer dismisses loading and registers its
 * Disposable with addSetList on subscribe, then passes the typed entity to the view. The two list
 * requests report errors through onAppraiseFail, while the statistics request passes none on.
 */
package com.norsarix.home.presenter;

import com.norsarix.home.contract.AppraiseContract;
import com.norsarix.mvp.bean.AppraiseEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.StatisticalAppraiseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AppraisePresenter extends BasePresenter<AppraiseContract.AppraiseView, AppraiseContract.AppraiseModel> implements AppraiseContract.IPresenter {

    public AppraisePresenter(AppraiseContract.AppraiseModel model, AppraiseContract.AppraiseView view) {
        super(model, view);
    }

    @Override
    public void AppraiseIsHavePresenter(String token, String goodId, boolean isCheck, int page) {
        // The observer is the first argument, and token, goodId, isCheck and page follow it in the
        // model's parameter order; page is forwarded unchanged.
        mModel.AppraiseIsHaveModelContract(new Observer<AppraiseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                dismissLoading();
                addSetList(d);
            }

            @Override
            public void onNext(AppraiseEntity appraiseEntity) {
                getView().onAppraiseIsHaveSuccess(appraiseEntity);
            }

            @Override
            public void onError(Throwable e) {
                // Both list requests report failures the same way, with the Throwable and null for
                // the other two arguments, so the arguments alone do not show which list failed.
                getView().onAppraiseFail(e, null, null);
            }

            @Override
            public void onComplete() {
            }
        }, token, goodId, isCheck, page);
    }

    @Override
    public void AppraiseAllPresenter(String token, String goodId, int page) {
        mModel.AppraiseAllModelContract(new Observer<AppraiseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                dismissLoading();
                addSetList(d);
            }

            @Override
            public void onNext(AppraiseEntity appraiseEntity) {
                getView().onAppraiseAllSuccess(appraiseEntity);

            }

            @Override
            public void onError(Throwable e) {
                getView().onAppraiseFail(e, null, null);
            }

            @Override
            public void onComplete() {
            }
        }, token, goodId, page);
    }

    @Override
    public void StatisticalAppraisePresenter(String token, String goodId) {
        // Statistics arrive as a StatisticalAppraiseEntity rather than an AppraiseEntity and go to
        // their own view callback.
        mModel.StatisticalAppraiseModelContract(new Observer<StatisticalAppraiseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                dismissLoading();
                addSetList(d);
            }

            @Override
            public void onNext(StatisticalAppraiseEntity statisticalAppraiseEntity) {
                getView().onStatisticalAppraiseSuccess(statisticalAppraiseEntity);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, token, goodId);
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
