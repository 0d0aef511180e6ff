/*
 * Fetches a user's points. requestUserIntegral passes its four strings straight to the model and
 * subscribes on an io thread with delivery on the Android main thread. A reply goes to
 * mView.refresh and an error goes to mView.fail.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.UserIntegralContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户积分
 */
public class UserIntegralPresenter extends BasePresenter<UserIntegralContract.UserIntegralIView, UserIntegralContract.UserIntegralIModel> {
    public UserIntegralPresenter(UserIntegralContract.UserIntegralIModel iModel, UserIntegralContract.UserIntegralIView iView) {
        super(iModel, iView);
    }

    public void requestUserIntegral(String appid, String userId,String mallId, String merchantId) {

        // No map is built; appid, userId, mallId and merchantId go to the model in that order,
        // unchanged.
        mModel.requestUserIntegral(appid, userId,mallId, merchantId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    // The Disposable is not kept, so this presenter holds no handle it could use
                    // to cancel the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.refresh(baseEntity);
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
