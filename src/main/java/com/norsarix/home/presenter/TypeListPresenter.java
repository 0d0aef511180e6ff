/*
 * Sends a filtered, sorted list request for a type and shows the outcome on the view.
 * TypeListContractPresenter passes its six arguments to the model unchanged, and the work starts
 * on an io thread. Success or failure reaches the view on the main thread through TypeListSuccess
 * or TypeListFail.
 */
package com.norsarix.home.presenter;

import com.norsarix.home.contract.TypeListContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TypeListPresenter extends BasePresenter<TypeListContract.TypeListView, TypeListContract.TypeListModel> implements TypeListContract.IPresenter {
    public TypeListPresenter(TypeListContract.TypeListModel model, TypeListContract.TypeListView view) {
        super(model, view);
    }


    @Override
    public void TypeListContractPresenter(String typeId, long distance, String latlng, String merchantIds, String sortField, String sortOrder) {
        mModel.TypeListModelContract(typeId,distance,latlng,merchantIds, sortField, sortOrder)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs as soon as subscribe is called, so loading is dismissed when the
                        // request starts.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        getView().TypeListSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The middle argument is always null here. The message comes from the
                        // throwable, which may itself be null for exceptions created without one.
                        getView().TypeListFail(e, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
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
