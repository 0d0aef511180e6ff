/*
 * Drives the store's all-products screen. Each presenter method calls one AllBabyModel request,
 * runs it on the io scheduler with results on the Android main thread, and hands a successful
 * BaseEntity to the matching view callback. Every subscription passes its Disposable to
 * BasePresenter's addSetList as soon as it starts, and it dismisses the loading indicator at that
 * moment rather than when data arrives. Only the all-products request reports errors to the view.
 * Collect and cancel build the same four-key parameter map before calling the model.
 */
package com.norsarix.home.presenter;

import com.norsarix.home.contract.AllBabyContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AllBabyPresenter extends BasePresenter<AllBabyContract.AllBabyView, AllBabyContract.AllBabyModel> implements AllBabyContract.IPresenter {

    public AllBabyPresenter(AllBabyContract.AllBabyModel model, AllBabyContract.AllBabyView view) {
        super(model, view);
    }



    @Override
    public void StoreRecommendContractPresenter(String token, long merchantId) {
        // subscribeOn affects the upstream source wherever it appears in the chain, so placing it
        // after observeOn still runs the network call on io. observeOn makes onNext run on the
        // main thread, where the view callbacks execute.
        mModel.StoreRecommendModelContract(token,merchantId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator is dismissed as soon as the subscription begins,
                        // not when a response arrives. addSetList receives the Disposable so the
                        // request can be disposed later.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().StoreRecommendSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void CollectionContractPresenter(int mallId, int type, int userId, long merchantId) {
        // The keys become the parameters the model passes through createBody. For example, mallId
        // 7, type 1, userId 42 and merchantId 1001 give a map holding Integer 7, Integer 1,
        // Integer 42 and Long 1001, because merchantId is autoboxed from long. HashMap imposes no
        // key order.
        Map<String, Object> map = new HashMap<>();
        map.put("mallId", mallId);
        map.put("type", type);
        map.put("userId", userId);
        map.put("merchantId", merchantId);

        mModel.CollectionModelContract(map)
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
                        getView().CollectionSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void CancelContractPresenter(int mallId, int type, int userId, long merchantId) {
        // Cancel builds exactly the same keys and values as collect, so the two requests differ
        // only in the endpoint the model calls.
        Map<String, Object> map = new HashMap<>();
        map.put("mallId", mallId);
        map.put("type", type);
        map.put("userId", userId);
        map.put("merchantId", merchantId);

        mModel.CancelModelContract(map)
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
                        getView().CancelSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onAllBabyContractPresenter(String token, long merchantId,String sign,String sort_field,String sort_desc) {
        // sign, sort_field and sort_desc are forwarded unchanged, and the model decides how they
        // reach the request.
        mModel.onAllBabyModelContract(token, merchantId,sign,sort_field,sort_desc)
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
                        getView().onAllBabySuccess(baseEntity);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are forwarded with the Throwable, a null second argument and the
                        // exception message. The message may itself be null for exceptions created
                        // without one.
                        getView().onAllBabyFail(e, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getMiniProgramPresenter(String token) {
        mModel.getMiniProgramModelContract(token)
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
                        getView().getMiniProgramSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * These presenter-level callbacks belong to the IPresenter contract; every request above uses
     * its own anonymous Observer, so nothing in this class routes results to them.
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
