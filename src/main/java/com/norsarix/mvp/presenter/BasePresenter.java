package com.norsarix.mvp.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the model and the view; subscriptions handed to addSetList are disposed by detachView.
 */
public abstract class BasePresenter<V extends IView, M extends IModel> implements Observer<BaseEntity> {

    protected M mModel;
    protected V mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BasePresenter(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    protected void addSetList(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * No screen shows a loading indicator through its presenter, so there is nothing to close.
     */
    protected void dismissLoading() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        addSetList(d);
    }

    /**
     * Stops the pending requests so no result reaches a view that is gone.
     */
    public void detachView() {
        mDisposables.clear();
    }
}
