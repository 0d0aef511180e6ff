/*
 * Loads a merchant's guarantee list a page at a time and submits guarantor audit decisions,
 * passing each server reply to the view. Both requests follow the same path: ask the model for an
 * Observable, run it on the IO scheduler and deliver to the view on the main thread. Each
 * subscription dismisses loading and registers its Disposable through addSetList as soon as it
 * starts. Both failure paths report through the same MyGuaranteesFail callback.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.MyGuaranteesContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MyGuaranteesPresenter extends BasePresenter<MyGuaranteesContract.MyGuaranteesView, MyGuaranteesContract.MyGuaranteesModel> implements MyGuaranteesContract.IPresenter{

    public MyGuaranteesPresenter(MyGuaranteesContract.MyGuaranteesModel model, MyGuaranteesContract.MyGuaranteesView view) {
        super(model, view);
    }

    /**
     * Paging, status and keyword go straight to the model as separate arguments, with no map. No
     * range check is made here on pageNum or pageSize.
     */
    @Override
    public void MyGuaranteesPresenter(String merchantId, int pageNum, int pageSize, int status, String keyword) {
        mModel.MyGuaranteesContract(merchantId, pageNum, pageSize, status, keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Loading is dismissed when the subscription starts, before any reply
                        // arrives, and then the Disposable is handed to addSetList.
                        dismissLoading();
                        addSetList(disposable);
                    }

                    @Override
                    public void onNext(BaseEntity BaseEntity) {
                        getView().MyGuaranteesSuccess(BaseEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the Throwable is passed on. The two other arguments are null, so
                        // the view's MyGuaranteesFail has to accept nulls in those places.
                        getView().MyGuaranteesFail(throwable, null, null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void AuditPresenter(String appId, int id, int guarantorStatus) {
        // The audit body holds exactly three keys, with id and guarantorStatus boxed to Integer.
        // For id 7 and status 1 the map is {appId, id=7, guarantorStatus=1}.
        HashMap<String,Object> map = new HashMap<>();
        map.put("appId",appId);
        map.put("id",id);
        map.put("guarantorStatus",guarantorStatus);
        mModel.AuditContract(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        dismissLoading();
                        addSetList(disposable);
                    }

                    @Override
                    public void onNext(BaseEntity BaseEntity) {
                        getView().AuditSuccess(BaseEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Audit failures use the same failure callback as the list load, so the
                        // view gets both kinds of error through one method.
                        getView().MyGuaranteesFail(throwable, null, null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * No-op overrides. Both requests deliver through their own Observers instead.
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
