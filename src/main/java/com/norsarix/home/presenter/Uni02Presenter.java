/*
 * Loads a Uni02Entity for a mall and a Uni02PageEntity for a mall and page, handing each observer
 * to the model rather than subscribing itself. Both requests dismiss loading when the model
 * subscribes and register the disposable with addSetList. Both failures go to the same onUni02Fail
 * callback.
 */
package com.norsarix.home.presenter;

import com.norsarix.home.contract.Uni02Contract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.Uni02Entity;
import com.norsarix.mvp.bean.Uni02PageEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class Uni02Presenter extends BasePresenter<Uni02Contract.Uni02View, Uni02Contract.Uni02Model> implements Uni02Contract.IPresenter {
    public Uni02Presenter(Uni02Contract.Uni02Model model, Uni02Contract.Uni02View view) {
        super(model, view);
    }

    @Override
    public void Uni02ContractPresenter(String mallId) {
        // mallId is passed after the observer, matching the model's parameter order.
        mModel.Uni02ModelContract(new Observer<Uni02Entity>() {
            @Override
            public void onSubscribe(Disposable d) {
                dismissLoading();
                addSetList(d);
            }

            @Override
            public void onNext(Uni02Entity value) {
                getView().onUni02Success(value);
            }

            @Override
            public void onError(Throwable e) {
                // The second and third arguments are always null, so onUni02Fail receives only the
                // throwable and must accept nulls.
                getView().onUni02Fail(e, null, null);
            }

            @Override
            public void onComplete() {

            }
        }, mallId);
    }

    @Override
    public void Uni02PageModelContractPresenter(String mallId, String pageId) {
        mModel.Uni02PageModelContract(new Observer<Uni02PageEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                dismissLoading();
                addSetList(d);
            }

            @Override
            public void onNext(Uni02PageEntity value) {
                getView().onUni02PageSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                // Same callback and null arguments as the entity request, so the view cannot tell
                // from the call whether the page request or the entity request failed.
                getView().onUni02Fail(e, null, null);
            }

            @Override
            public void onComplete() {

            }
        }, mallId,pageId);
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
