/*
 * Presenter for one order's detail screen, turning view actions into network calls. Each request
 * method packs its arguments into a string-keyed map, or passes a single id, and hands it to the
 * matching method on the inherited mModel. It subscribes with its own observer that runs the call
 * on the io scheduler. That observer then delivers the result to a paired refresh or fail callback
 * on mView on the Android main thread. The class keeps no state of its own between calls, so
 * requests can be issued in any order and overlap freely.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.UserOrderDetailContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：订单详情
 */

public class UserOrderDetailPresenter extends BasePresenter<UserOrderDetailContract.UserOrderDetailIView, UserOrderDetailContract.UserOrderDetailIModel> {
    /**
     * Passes both collaborators to the base constructor; every request method below reaches them
     * only through the inherited mModel and mView fields.
     */
    public UserOrderDetailPresenter(UserOrderDetailContract.UserOrderDetailIModel iModel, UserOrderDetailContract.UserOrderDetailIView iView) {
        super(iModel, iView);
    }

    /**
     * 删除订单
     */
    public void requestDeleteOrder(int storeId, long userId, String orderNumber, int platform) {
        // A new map is built on every call, so overlapping requests never share or overwrite each
        // other's parameters.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mallId", storeId);
        // The key merchantId is filled from the userId argument, and the key userId below from the
        // platform argument; callers must pass values in the positions this mapping expects.
        dataMap.put("merchantId", userId);
        dataMap.put("orderNo", orderNumber);
        dataMap.put("userId", platform);
        // subscribeOn takes effect wherever it sits in the chain, so the request runs on the io
        // scheduler while observeOn moves every callback to the main thread, where the view may
        // touch its widgets.
        mModel.requestDeleteOrder(dataMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    // onSubscribe and onComplete do nothing, so only onNext and onError reach the
                    // view.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        // The response entity goes to the view unchanged; any check of a success
                        // flag or code inside it happens in refreshDelete.
                        mView.refreshDelete(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call ends here with the raw Throwable instead of onNext,
                        // leaving the view to decide how to report it.
                        mView.failDelete(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 刷新订单详情
     */
    public void requestUserOrderDetail(int merchantId, int userId, int storeId, String orderNumber) {
        // The parameter names do not match the keys: merchantId fills mallId and storeId fills
        // orderType, as traced in the next lines.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mallId", merchantId);
        dataMap.put("userId", userId);
        dataMap.put("orderType", storeId);
        dataMap.put("orderNo", orderNumber);
        // Same threading and routing as the delete request, but results go to refreshDetail or
        // failDetail.
        mModel.requestUserOrderDetail(dataMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        mView.refreshDetail(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failDetail(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 取消订单
     */
    public void requestCancelOrder(int storeId, long userId, String orderNumber, int platform, String cancelReason) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mallId", storeId);
        dataMap.put("merchantId", userId);
        dataMap.put("orderNo", orderNumber);
        dataMap.put("userId", platform);
        // Cancelling sends the same four keys as deleting plus cancelCause, which carries the
        // reason text as given, even when it is null or empty.
        dataMap.put("cancelCause", cancelReason);
        mModel.requestCancelOrder(dataMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        mView.refreshCancel(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failCancel(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 确认收货
     */
    public void requestConfirmReceipt(int storeId, long userId, String orderNumber, int platform) {
        // Confirming receipt uses the same key layout as deleting, with merchantId taken from
        // userId and userId taken from platform.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mallId", storeId);
        dataMap.put("merchantId", userId);
        dataMap.put("orderNo", orderNumber);
        dataMap.put("userId", platform);
        mModel.requestConfirmReceipt(dataMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        mView.refreshConfirmReceipt(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failConfirmReceipt(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 获取商铺的IMUserId
     */
    public void requestImUserId(int storeId) {
        // No map is built here; the store id goes to the model as a single argument, and the
        // result arrives through refreshImUserId or failImUserId.
        mModel.requestGetMallImUserId(storeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        mView.refreshImUserId(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failImUserId(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * These three overrides come from the base type and have empty bodies; each request above
     * delivers its results through its own anonymous observer instead.
     */
    @Override
    public void onNext(BaseEntity responseBody) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {

    }
}
