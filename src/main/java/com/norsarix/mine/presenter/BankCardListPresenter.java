/*
 * Loads one page of a user's bound bank cards. The map carries platformType "ANDROID", the app id,
 * the user id and the paging values; the model's request runs on the IO scheduler, and the result
 * or error reaches the view's refresh or fail on the main thread.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.BankCardListContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BankCardListPresenter extends BasePresenter<BankCardListContract.BankCardListIView, BankCardListContract.BankCardListIModel> {
    public BankCardListPresenter(BankCardListContract.BankCardListIModel model, BankCardListContract.BankCardListIView view) {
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

    //调用列表接口
    public void BankCardList(String appid, String userid,String page, String size){
        Map<String, Object> mRequest = new HashMap<>();
        mRequest.put("platformType", "ANDROID");
        mRequest.put("appId", appid);
        mRequest.put("userId", userid);
        // page and size stay Strings and are put as they are under pageNum and pageSize, so "1"
        // and "20" are sent as text, not numbers, and nothing here checks that they are numeric or
        // positive.
        mRequest.put("pageNum", page);
        mRequest.put("pageSize", size);
        mModel.BankCardListList(mRequest).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.refresh(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, including a network failure, goes straight to fail with the
                        // raw Throwable.
                        mView.fail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
