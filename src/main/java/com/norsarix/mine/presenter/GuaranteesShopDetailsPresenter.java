/*
 * Loads guarantee details for an appId and submits an audit decision for one entry. Both go
 * through Observables from the model that run on an io thread and report on the main thread.
 * Nothing in this class orders the two requests; each dismisses loading and passes its Disposable
 * to addSetList on subscribe. Both failures reach GuaranteesShopDetailsFail with an empty second
 * argument, while the successes have separate callbacks.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.GuaranteesShopDetailsContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GuaranteesShopDetailsPresenter extends BasePresenter<GuaranteesShopDetailsContract.GuaranteesShopDetailsView,
                                                                GuaranteesShopDetailsContract.GuaranteesShopDetailsModel>
                                            implements GuaranteesShopDetailsContract.IPresenter{

    public GuaranteesShopDetailsPresenter(GuaranteesShopDetailsContract.GuaranteesShopDetailsModel model,
                                          GuaranteesShopDetailsContract.GuaranteesShopDetailsView view) {
        super(model, view);
    }

    @Override
    public void GuaranteesShopDetailsPresenter(String appId) {
        // appId passes to the model unchanged, and the response goes as is to
        // GuaranteesShopDetailsSuccess.
        mModel.GuaranteesShopDetailsContract(appId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().GuaranteesShopDetailsSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Empty string second and the message, possibly null, third;
                        // AuditPresenter reports its failures the same way.
                        getView().GuaranteesShopDetailsFail(e, "", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    @Override
    public void AuditPresenter(String appId,int id,int state) {
        // The state argument is sent under the key guarantorStatus, not state; e.g.
        // AuditPresenter(appId, 7, 2) sends {appId, id=7, guarantorStatus=2}, with id and state
        // boxed as Integer.
        HashMap<String,Object> map = new HashMap<>();
        map.put("appId",appId);
        map.put("id",id);
        map.put("guarantorStatus",state);
        mModel.AuditContract(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is dismissed as soon as the audit subscribes, before any reply
                        // comes back.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // A successful audit reaches the view through AuditSuccess; a failed one
                        // through GuaranteesShopDetailsFail.
                        getView().AuditSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().GuaranteesShopDetailsFail(e, "", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Empty overrides from the base presenter; neither request routes through them.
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
