/*
 * Sends the address query for a user and a type and passes the result to the view. The presenter
 * subscribes itself, so onNext forwards each reply to refresh and onError forwards the failure to
 * fail. Both run on the main thread after the request runs on an io thread.
 */
package com.norsarix.login.presenter;

import android.util.Log;

import com.norsarix.login.contract.PageQueryAddressContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PageQueryAddressPresenter extends BasePresenter<PageQueryAddressContract.PageQueryAddressIView, PageQueryAddressContract.PageQueryAddressIModel> {

    public PageQueryAddressPresenter(PageQueryAddressContract.PageQueryAddressIModel model, PageQueryAddressContract.PageQueryAddressIView view) {
        super(model, view);
    }

    /**
     * userId and type go into the map as boxed Integers without any check. A reply with any code
     * reaches refresh, so the view must judge success.
     */
    public void requestPageQueryAddress(int userId, int type) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
        hashMap.put("type", type);
        mModel.requestPageQueryAddress(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(this);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity baseEntity) {
        Log.e("vup", "onNext:");
        mView.refresh(baseEntity);
    }

    @Override
    public void onError(Throwable e) {
        mView.fail(e);
    }

    @Override
    public void onComplete() {

    }
}
