/*
 * Runs the two order steps for the confirm screen: a confirm request built from one merchant's sku
 * and count, and a submit request that carries the order token and goods. Each method packs its
 * arguments into a key map and asks the model for an Observable. It subscribes on io with
 * main-thread callbacks, dismisses loading and registers the Disposable on subscribe, then hands
 * the reply to the view. Failures from both steps go to the same ConfirmOrderFail callback, so the
 * view cannot tell from the callback alone which step failed.
 */
package com.norsarix.shop.presenter;

import com.norsarix.mvp.bean.AddressBean;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.ConfirmOrderAddressEntity;
import com.norsarix.mvp.bean.MerchantGoodsInfosBean;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.shop.interfaces.contract.ConfirmOrderContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderContract.ConfirmOrderView, ConfirmOrderContract.ConfirmOrderModel> implements ConfirmOrderContract.IPresenter {

    public ConfirmOrderPresenter(ConfirmOrderContract.ConfirmOrderModel mModel, ConfirmOrderContract.ConfirmOrderView mView) {
        super(mModel, mView);
    }

    @Override
    public void ConfirmOrderPresenter(int appId, int userId, int type, long merchantId, long skuId, int count, ConfirmOrderAddressEntity address) {
        // merchantId and skuId are longs, so they enter the map boxed as Long, while appId,
        // userId, type and count are boxed as Integer.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("userId", userId);
        map.put("type", type);
        map.put("merchantId", merchantId);
        map.put("skuId", skuId);
        map.put("count", count);
        // address must be non-null, because getAreaCode is called on it. The whole object is added
        // only when its area code is set, so an address whose getAreaCode returns null leaves the
        // request with no address key at all.
        if (address.getAreaCode() != null) {
            map.put("address", address);
        }
        mModel.ConfirmOrderContract(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is dismissed at subscription time, before the confirm reply
                        // arrives, and the Disposable is registered through addSetList.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        getView().ConfirmOrderSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().ConfirmOrderFail(e, null, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void SubmitContractPresenter(int appId, int userId, String orderToken, int sourceType, int orderType, AddressBean address, ArrayList<MerchantGoodsInfosBean> merchantGoods, String payAmount) {
        // Unlike the confirm step, address is always put, even when null. The goods list goes in
        // under merchantGoodsInfos, and payAmount stays the String it was passed as.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("userId", userId);
        map.put("orderToken", orderToken);
        map.put("sourceType", sourceType);
        map.put("orderType", orderType);
        map.put("address", address);
        map.put("merchantGoodsInfos", merchantGoods);
        map.put("payAmount", payAmount);
        // The request runs on io and callbacks on the main thread. A successful reply goes to
        // SubmitSuccess, while failures share ConfirmOrderFail with the confirm step.
        mModel.SubmitContract(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity s) {
                        getView().SubmitSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().ConfirmOrderFail(e, null, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * These class-level callbacks are empty; each request delivers results through its own
     * observer above.
     */
    @Override
    public void onNext(BaseEntity s) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
