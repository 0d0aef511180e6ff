/*
 * Runs the order actions of one view: searching, listing a user's orders, cancelling in two forms,
 * deleting and confirming receipt. Each request method builds its arguments, or a key/value map,
 * and passes them to the matching model method. It then subscribes on an io thread with delivery
 * on the Android main thread. Each action reports back through its own refresh/fail pair on mView,
 * so replies from different actions never share a callback. The presenter's own onNext, onError
 * and onComplete overrides are empty and are not used by these requests.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.OrderSearchContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.utils.SaaSUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Description ：订单搜索
 */

public class OrderSearchPresenter extends BasePresenter<OrderSearchContract.OrderSearchIView, OrderSearchContract.OrderSearchIModel> {

    public OrderSearchPresenter(OrderSearchContract.OrderSearchIModel iModel, OrderSearchContract.OrderSearchIView iView) {
        super(iModel, iView);
    }


    /**
     * Unlike the other request methods, this one builds no map: all five strings go to the model
     * unchanged, in the same order.
     */
    public void requestOrderSearch(String salesChannel, String searchType, String searchParam, String page, String limit) {

        // subscribeOn still moves the subscription to an io thread although it comes after
        // observeOn. observeOn makes onNext and onError run on the main thread, where mView is
        // touched.
        mModel.requestOrderSearch(salesChannel, searchType, searchParam, page, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    // The Disposable is dropped in every request method of this class, so none of
                    // these requests can be cancelled from here.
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

    /**
     * Parameter names differ from the map keys. page is sent as "pageNum", limit as "pageSize" and
     * keywords as "keyWords". For example, page "1" and limit "10" become pageNum="1" and
     * pageSize="10". Both stay strings, while mallId, userId and orderType are boxed as Integer.
     */
    public void requestUserOrderList(String appId, int mallId, int userId, int orderType, String searchType, String keywords, String page, String limit) {

        Map<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("mallId", mallId);
        map.put("pageNum", page);
        map.put("pageSize", limit);
        map.put("userId", userId);
        map.put("keyWords", keywords);
        map.put("orderType", orderType);
        map.put("searchType", searchType);
        // merchantId is not a parameter; it always comes from the SaaSUtils.THIRD_MERCHANT_ID
        // constant.
        map.put("merchantId", SaaSUtils.THIRD_MERCHANT_ID);


        mModel.requestUserOrderList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // List results go to refreshUserOrderList, not to the refresh used by
                        // requestOrderSearch, so the view can handle the two kinds of reply apart.
                        mView.refreshUserOrderList(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failUserOrderList(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void requestUserOrderCancel(String salesChannel, String promoterMemberId, String orderNo, String userId, String cancelContent) {

        // Here salesChannel is sent as "appId", promoterMemberId as "merchantId" and cancelContent
        // as "cancelCause". userId is a String in this request, while requestDeleteOrder and
        // requestCancelOrder send it as an int.
        Map<String, Object> map = new HashMap<>();

        // 销售渠道
        map.put("appId", salesChannel);
        // 所属商家
        map.put("merchantId", promoterMemberId);
        // 订单号
        map.put("orderNo", orderNo);
        // 用户ID
        map.put("userId", userId);
        // 取消原因
        map.put("cancelCause", cancelContent);

        mModel.requestUserOrderCancel(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.refreshUserOrderCancel(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failUserOrderCancel(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends mallId as Integer and merchantId as Long, because the map boxes primitives by their
     * declared type. requestConfirmReceipt builds the same four keys.
     */
    public void requestDeleteOrder(int mallId, long merchantId, String orderNo, int userId) {

        Map<String, Object> map = new HashMap<>();
        // 商城ID
        map.put("mallId", mallId);
        // 商家ID
        map.put("merchantId", merchantId);
        // 订单编号
        map.put("orderNo", orderNo);
        // 手机用户ID
        map.put("userId", userId);

        // A reply goes to refreshDelete and an error to failDelete. These are separate from the
        // confirm and cancel callbacks, even though the maps have the same shape.
        mModel.requestDeleteOrder(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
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

    public void requestConfirmReceipt(int mallId, long merchantId, String orderNo, int userId) {

        Map<String, Object> map = new HashMap<>();
        // 商城ID
        map.put("mallId", mallId);
        // 商家ID
        map.put("merchantId", merchantId);
        // 订单编号
        map.put("orderNo", orderNo);
        // 手机用户ID
        map.put("userId", userId);

        mModel.requestConfirmReceipt(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.refreshConfirmReceipt(baseEntity);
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
     * Builds the same four keys as requestDeleteOrder and adds "cancelCause". The reply goes to
     * refreshCancel and failCancel, not to the refreshUserOrderCancel pair used by
     * requestUserOrderCancel.
     */
    public void requestCancelOrder(int mallId, long merchantId, String orderNo, int userId, String cancelCause) {

        Map<String, Object> map = new HashMap<>();
        // 商城ID
        map.put("mallId", mallId);
        // 商家ID
        map.put("merchantId", merchantId);
        // 订单编号
        map.put("orderNo", orderNo);
        // 手机用户ID
        map.put("userId", userId);
        // 取消原因
        map.put("cancelCause", cancelCause);

        mModel.requestCancelOrder(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.refreshCancel(baseEntity);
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
     * Replies from the request methods go to their own anonymous observers, not to this method or
     * the two after it.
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
