/*
 * Opens a wallet through the model. requestOpenWallet puts its four arguments and a fixed platform
 * type into a map and subscribes to the model's reply. A reply goes to mView.refresh and an error
 * goes to mView.fail. The presenter's own empty onNext, onError and onComplete overrides play no
 * part in that path.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.OpenWalletContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 开通钱包
 */
public class OpenWalletPresenter extends BasePresenter<OpenWalletContract.OpenWalletIView, OpenWalletContract.OpenWalletIModel> {
    public OpenWalletPresenter(OpenWalletContract.OpenWalletIModel iModel, OpenWalletContract.OpenWalletIView iView) {
        super(iModel, iView);
    }

    public void requestOpenWallet(String appid, String profession, String ip, String mac) {

        // HashMap accepts null values, so a null argument is sent under its key instead of being
        // rejected here.
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appid);
        map.put("profession", profession);
        map.put("ip", ip);
        map.put("mac", mac);

        // observeOn comes before subscribeOn in this chain. Even so, the subscription starts on an
        // io thread and the callbacks run on the Android main thread, because subscribeOn acts on
        // the upstream subscription wherever it is placed.
        mModel.requestOpenWallet(map)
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
