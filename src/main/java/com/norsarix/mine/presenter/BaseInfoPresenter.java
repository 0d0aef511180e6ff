/*
 * Backs the personal profile screen with three independent requests: reading the current profile,
 * updating it, and fetching OSS data. Each call has the model run on the IO scheduler and delivers
 * on the main thread to its own success and failure methods on the view, so a failed update never
 * reaches the handlers for the profile read. No state is shared between the requests.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.BaseInfoContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BaseInfoPresenter extends BasePresenter<BaseInfoContract.BaseInfoIView, BaseInfoContract.BaseInfoIModel> {
    public BaseInfoPresenter(BaseInfoContract.BaseInfoIModel model, BaseInfoContract.BaseInfoIView view) {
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

    //调用personal接口
    public void requestBaseInfo() {
        // Takes no parameters, so which user's profile comes back depends wholly on the model.
        mModel.requestBaseInfo().observeOn(AndroidSchedulers.mainThread())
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
                        mView.fail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //调用更新接口
    public void requestUpdateBaseInfo(long appid, long merchantid, String nickname, String sex, String note, String pic) {
        Map<String, Object> mRequest = new HashMap<>();
        // appid and merchantid are longs, autoboxed to Long in the map; merchantid goes out under
        // the key mallId, not merchantId.
        mRequest.put("appId", appid);
        mRequest.put("mallId", merchantid);
        // nickname, sex, note and pic are sent as given; a null argument becomes a null map value
        // rather than a missing key.
        mRequest.put("nickName", nickname);
        mRequest.put("sex", sex);
        mRequest.put("personalNote", note);
        mRequest.put("headPic", pic);
        // The update result goes to refreshUpdate, not refresh, so the view can tell it apart from
        // the initial profile load.
        mModel.requestUpdateBaseInfo(mRequest).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.refreshUpdate(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failUpdate(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //获取OSS信息
    public void requestOSS() {
        // Results go to refreshOSS and failOSS, separate from the profile callbacks, so an OSS
        // failure can be handled apart from an update failure.
        mModel.requestOSS().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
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
}
