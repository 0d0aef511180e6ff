/*
 * Submits a logout request with a reason and two image fields, and separately requests OSS data.
 * Each goes through an Observable from the model that runs on an io thread and answers on the main
 * thread. The two have their own view callbacks, refresh/fail and refreshOSS/failOSS, so the view
 * can tell them apart. This class enforces no order between them.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.LogoutContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LogoutPresenter extends BasePresenter<LogoutContract.LogoutIView, LogoutContract.LogoutIModel> {

    public LogoutPresenter(LogoutContract.LogoutIModel model, LogoutContract.LogoutIView view) {
        super(model, view);
    }

    public void requestLogout(String platformType, long appId, long mallId, String reason, String img1, String img2) {
        // platformType comes from the caller here, whereas MerchantCollectPresenter fixes it to
        // "ANDROID"; img1 and img2 are put in as given, null included, since HashMap accepts null
        // values.
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", platformType);
        map.put("appId", appId);
        map.put("mallId", mallId);
        map.put("reason", reason);
        map.put("img1", img1);
        map.put("img2", img2);
        mModel.requestLogout(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Only the Disposable is registered; this method does not call dismissLoading.
                addSetList(d);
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

    public void requestOSS() {
        mModel.requestOSS()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                // The OSS response has its own callback, so it never reaches refresh, which is
                // kept for the logout result.
                mView.refreshOSS(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failOSS(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Empty overrides required by the base presenter.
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
