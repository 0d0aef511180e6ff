/*
 * Drives the shopping cart screen: loading the cart, changing item check states, changing an
 * item's quantity and deleting items. Each method puts mallId, type and userId into a HashMap,
 * adds the fields its operation needs, subscribes to the model's stream with io work and
 * main-thread callbacks, and forwards the result or error to its own pair of view callbacks.
 * Unlike the pay presenter, these subscriptions only pass their Disposable to addSetList and never
 * call dismissLoading.
 */
package com.norsarix.shop.presenter;

import android.util.Log;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.CartItemChecksBean;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.shop.interfaces.contract.ShoppingTrolleyContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ShoppingTrolleyPresenter extends BasePresenter<ShoppingTrolleyContract.ShoppingTrolleyIView, ShoppingTrolleyContract.ShoppingTrolleyIModel> {
    public ShoppingTrolleyPresenter(ShoppingTrolleyContract.ShoppingTrolleyIModel model, ShoppingTrolleyContract.ShoppingTrolleyIView shoppingTrolleyIView)
    {
        super(model,shoppingTrolleyIView);
    }

    /**
     * Loads the cart using only the three common keys; the outcome reaches mView.refresh or
     * mView.fail.
     */
    public void requestShoppingTrolley(long mallId,int type, long userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mallId", mallId);
        map.put("type", type);
        map.put("userId", userId);
        mModel.requestShoppingTrolley(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the Disposable is handed over here; no loading indicator is touched
                        // by any method in this class.
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Logs a fixed message at error level on every successful response before
                        // forwarding it; the entity itself is not logged.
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
                });
    }

    /**
     * The caller's list object itself is stored in the map, not a copy, so changing that list
     * after this call can change what is sent if the body is built later.
     */
    public void requestShoppingTrolleyCheck(long mallId,int type, long userId,long merchantId, List<CartItemChecksBean> cartItemChecks) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mallId", mallId);
        map.put("type", type);
        map.put("userId", userId);
        map.put("merchantId", merchantId);
        map.put("cartItemChecks", cartItemChecks);
        mModel.requestShoppingTrolleyCheck(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        Log.e("vup", "onNext:");
                        mView.refreshCheck(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failCheck(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the sku id and the count value to the model exactly as given; this code does no range
     * check, so zero or negative counts pass through unchanged.
     */
    public void requestShoppingTrolleyCount(long mallId,int type, long userId,long merchantId, long skuId ,int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mallId", mallId);
        map.put("type", type);
        map.put("userId", userId);
        map.put("merchantId", merchantId);
        map.put("skuId", skuId);
        map.put("count", count);
        mModel.requestShoppingTrolleyCount(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        Log.e("vup", "onNext:");
                        mView.refreshCount(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failCount(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Deletes by a list of sku ids stored by reference in the map; an empty list is sent as it is,
     * with no check here.
     */
    public void requestShoppingTrolleyDelete(long mallId,int type, long userId,long merchantId,List<Long> skuIds) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mallId", mallId);
        map.put("type", type);
        map.put("userId", userId);
        map.put("merchantId", merchantId);
        map.put("skuIds", skuIds);
        mModel.requestShoppingTrolleyDelete(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        Log.e("vup", "onNext:");
                        mView.refreshDelete(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failDelete(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Empty overrides required by the supertype; the cart requests use their own observers and
     * never call these.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(BaseEntity baseEntity) {

    }
}
