/*
 * Unbinds one bank card for a user. It builds a map with platformType "ANDROID", the app id, the
 * user id and the card's bindCardId, has the model send it on the IO scheduler, and hands the
 * response to UnbindRefresh or the error to fail on the main thread.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.BankCardDetailContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BankCardDetailPresenter extends BasePresenter<BankCardDetailContract.BankCardDetailIView, BankCardDetailContract.BankCardDetailIModel> {
    public BankCardDetailPresenter(BankCardDetailContract.BankCardDetailIModel model, BankCardDetailContract.BankCardDetailIView view) {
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
    //解绑银行卡
    public void BankCardUnbind(String appid, String userid,String bindCardId){
        // Unlike the add flow, no mallId is sent here; only these four keys go to the model.
        Map<String, Object> mRequest = new HashMap<>();
        mRequest.put("platformType", "ANDROID");
        mRequest.put("appId", appid);
        mRequest.put("userId", userid);
        mRequest.put("bindCardId", bindCardId);
        mModel.BankCardUnbind(mRequest).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    // The empty onSubscribe means nothing here keeps the Disposable or touches a
                    // loading indicator.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.UnbindRefresh(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
