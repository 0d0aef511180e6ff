/*
 * Sends a request to change the guarantor for a member. The six arguments are packed into a map,
 * the model sends it on the IO scheduler, and the main-thread callbacks report to
 * ChangeGuarantorSuccess or ChangeGuarantorFail on the view.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.ChangeGuarantorContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangeGuarantorPresenter extends BasePresenter<ChangeGuarantorContract.ChangeGuarantorView, ChangeGuarantorContract.ChangeGuarantorModel>

        implements ChangeGuarantorContract.IPresenter {
    public ChangeGuarantorPresenter(ChangeGuarantorContract.ChangeGuarantorModel model, ChangeGuarantorContract.ChangeGuarantorView view) {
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

    /**
     * @param appId
     * @param meanId 会员id
     * @param shopType 会员类型
     * @param userId
     * @param username 姓名
     * @param mobile 手机号
     */
    @Override
    public void ChangeGuarantorPresenter(String appId, String meanId, int shopType, String userId, String username, String mobile) {
        Map<String, Object> mRequest = new HashMap<>();
        mRequest.put("appId", appId);
        // meanId is sent under the key merchantId, and shopType is boxed to an Integer, so the map
        // mixes String and Integer values.
        mRequest.put("merchantId", meanId);
        mRequest.put("shopType", shopType);
        mRequest.put("userId", userId);
        mRequest.put("username", username);
        mRequest.put("mobile", mobile);

        mModel.ChangeGuarantorContract(mRequest).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // dismissLoading is called as soon as the subscription starts, before the
                        // response arrives, and the Disposable goes to addSetList.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().ChangeGuarantorSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The middle argument here is an empty string where
                        // ApplyAfterSalesPresenter passes null, and e.getMessage() may itself be
                        // null.
                        getView().ChangeGuarantorFail(e, "", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
