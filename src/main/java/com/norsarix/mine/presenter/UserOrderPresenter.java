/*
 * Presenter for the order list screen. It builds request maps for fetching, searching, paging,
 * cancelling, deleting and confirming orders, and also loads a tab configuration. Every method
 * packs its arguments into a new map or passes one value straight to the inherited mModel. It runs
 * the call on the io scheduler and delivers the BaseEntity or Throwable to a paired refresh or
 * fail callback on mView on the main thread. Fetch and search methods come in pairs. The variant
 * taking a status adds platformType and drops the status key when status is 100, while the variant
 * without it sends neither. The first-page methods fix pageNum at 1, and the Normal methods take
 * the page from the caller. Nothing is cached between calls, so requests can overlap and finish in
 * any order.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.UserOrderContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.utils.SaaSUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UserOrderPresenter extends BasePresenter<UserOrderContract.UserOrderIView, UserOrderContract.UserOrderIModel> {

    /**
     * Passes model and view to the base constructor; all request methods below work only through
     * the inherited mModel and mView fields.
     */
    public UserOrderPresenter(UserOrderContract.UserOrderIModel iModel, UserOrderContract.UserOrderIView iView) {
        super(iModel, iView);
    }

    // 获取订单

    public void requestUserOrder(String appId, int storeId, int userId, int orderType, int status) {
        // First-page fetch: the map always holds platformType, appId, mallId, pageNum, pageSize,
        // userId and orderType, and holds status only when it is not 100.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("platformType", "ANDROID");
        dataMap.put("appId", appId);
        //商铺Id
        dataMap.put("mallId", storeId);

        // pageNum is fixed at 1 here, so this method can only reload the first page of 20; later
        // pages go through requestUserOrderNormal.
        dataMap.put("pageNum", 1);
        dataMap.put("pageSize", 20);
        //用户Id
        dataMap.put("userId", userId);
        //订单标签
        dataMap.put("orderType", orderType);
        //状态为100时不传状态
        if (status != 100) {
            // For example, status 3 adds the pair status=3, while status 100 leaves the key out
            // entirely, so the request carries no status value at all.
            dataMap.put("status", status);
        }

        // subscribeOn applies regardless of its place in the chain, so the call runs on the io
        // scheduler and observeOn moves results to the main thread for the view.
        mModel.requestUserOrder(dataMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        // The first-page fetch and the paged Normal fetches all report through
                        // refresh and fail, so the view cannot tell from the callback which page a
                        // response belongs to.
                        mView.refresh(responseBody);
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

    // 获取订单
    public void requestUserOrder(String appId, int storeId, int userId, int orderType) {
        // Unlike the overload above, this one sends neither platformType nor status, so the map
        // has six keys.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("appId", appId);
        //商铺Id
        dataMap.put("mallId", storeId);

        dataMap.put("pageNum", 1);
        dataMap.put("pageSize", 20);
        //用户Id
        dataMap.put("userId", userId);
        //订单标签
        dataMap.put("orderType", orderType);

        // Goes to the same model method and view callbacks as the overload with status; only the
        // map contents differ.
        mModel.requestUserOrder(dataMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        mView.refresh(responseBody);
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
     * 分装新的一个历史订单请求集合,然后可以搜索订单
     */

    public void requestUserOrderStatusList(String appId, int mProvider,
                                           int userId, int mTypeProvider, int status, String searchType) {

        // mProvider and mTypeProvider fill mallId and orderType.
        // merchantId always comes from SaaSUtils.THIRD_MERCHANT_ID, not from a parameter.
        Map<String, Object> dataMap = new HashMap<>();
        // Search request for the first page; it targets requestUserOrderList on the model rather
        // than requestUserOrder, and adds searchType and merchantId to the usual keys.
        dataMap.put("platformType", "ANDROID");
        dataMap.put("appId", appId);
        //商铺Id
        dataMap.put("mallId", mProvider);
        //第几页
        dataMap.put("pageNum", 1);
        //一页有多少数据
        dataMap.put("pageSize", 20);
        //用户Id
        dataMap.put("userId", userId);
        //订单标签
        dataMap.put("orderType", mTypeProvider);
        //搜索关键字
        dataMap.put("searchType", searchType);
        //第三方Id
        dataMap.put("merchantId", SaaSUtils.THIRD_MERCHANT_ID);
        //状态为100时不传状态
        if (status != 100) {
            dataMap.put("status", status);
        }
        // Results come back through refreshUserOrderList or failUserOrderList, separate from the
        // plain fetch callbacks.
        mModel.requestUserOrderList(dataMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        mView.refreshUserOrderList(responseBody);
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

    /**
     * 分装新的一个历史订单请求集合
     */
    public void requestUserOrderList(String appId, int storeId,
                                     int userId, int orderType, String searchType) {

        // Same search request without platformType and without any status key, so the status 100
        // rule does not apply here.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("appId", appId);
        //商铺Id
        dataMap.put("mallId", storeId);
        //第几页
        dataMap.put("pageNum", 1);
        //一页有多少数据
        dataMap.put("pageSize", 20);
        //用户Id
        dataMap.put("userId", userId);
        //订单标签
        dataMap.put("orderType", orderType);
        //搜索关键字
        dataMap.put("searchType", searchType);
        //第三方Id
        dataMap.put("merchantId", SaaSUtils.THIRD_MERCHANT_ID);
        mModel.requestUserOrderList(dataMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        mView.refreshUserOrderList(responseBody);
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

    /**
     * 取消订单
     */
    public void requestUserOrderCancel(String appId, String merchantId, String orderNo, String userId, String cancelCause) {

        // The ids arrive as strings and are stored as strings, unlike requestCancelOrder further
        // down, which takes numeric ids and calls a different model method.
        Map<String, Object> dataMap = new HashMap<>();
        //平台Id
        dataMap.put("appId", appId);
        //第三方Id
        dataMap.put("merchantId", merchantId);
        //订单Id
        dataMap.put("orderNo", orderNo);
        //用户Id
        dataMap.put("userId", userId);
        //取消理由
        dataMap.put("cancelCause", cancelCause);

        // Results go to refreshUserOrderCancel or failUserOrderCancel, not to the refreshCancel
        // pair used by requestCancelOrder.
        mModel.requestUserOrderCancel(dataMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        mView.refreshUserOrderCancel(responseBody);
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
     * 按订单号获取取消订单信息
     */
    public void requestUserOrderCancelGet(String orderNo) {
        // Passes the order number straight to the model with no map, and reports through
        // refreshUserOrderCancelGet or failUserOrderCancelGet.
        mModel.requestUserOrderCancelGet(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        mView.refreshUserOrderCancelGet(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failUserOrderCancelGet(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除订单
     */
    public void requestDeleteOrder(int storeId, long userId, String orderNumber, int platform) {
        // The key merchantId receives the userId argument and the key userId receives the platform
        // argument, so callers must keep this argument order.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mallId", storeId);
        dataMap.put("merchantId", userId);
        dataMap.put("orderNo", orderNumber);
        dataMap.put("userId", platform);
        // Same threading as every other request; the outcome reaches refreshDelete or failDelete
        // on the main thread.
        mModel.requestDeleteOrder(dataMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        mView.refreshDelete(responseBody);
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
     * 确认收货
     */
    public void requestConfirmReceipt(int storeId, long userId, String orderNumber, int platform) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mallId", storeId);
        dataMap.put("merchantId", userId);
        dataMap.put("orderNo", orderNumber);

        // As in deletion, the platform argument fills the userId key, and the userId argument
        // fills merchantId just above.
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
     * 取消订单
     */
    public void requestCancelOrder(int storeId, long userId, String orderNumber, int platform, String cancelReason) {
        // Cancels with numeric ids, sending the delete key layout plus cancelCause, with the
        // reason passed through as given.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mallId", storeId);
        dataMap.put("merchantId", userId);
        dataMap.put("orderNo", orderNumber);
        dataMap.put("userId", platform);
        dataMap.put("cancelCause", cancelReason);
        // Reports through refreshCancel or failCancel, separate from the string-id cancel flow
        // above.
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
     * 获取订单分页数据
     */
    public void requestUserOrderNormal(String appId, int storeId, int userId, int orderType, int status, int pageNum) {
        // Paged version of the status fetch: identical keys, except that pageNum comes from the
        // caller.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("platformType", "ANDROID");
        dataMap.put("appId", appId);
        //商铺Id
        dataMap.put("mallId", storeId);

        // pageNum 3 with pageSize 20 asks for the third page of 20 orders; no check is made here,
        // so zero or negative pages are sent unchanged.
        dataMap.put("pageNum", pageNum);
        dataMap.put("pageSize", 20);
        //用户Id
        dataMap.put("userId", userId);
        //订单标签
        dataMap.put("orderType", orderType);
        //状态为100时不传状态
        if (status != 100) {
            dataMap.put("status", status);
        }

        // Shares the refresh and fail callbacks with the first-page fetch, so the view must track
        // which page it asked for.
        mModel.requestUserOrder(dataMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        mView.refresh(responseBody);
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
     * 获取订单分页数据
     */
    public void requestUserOrderNormal(String appId, int storeId, int userId, int orderType, int pageNum) {
        // Paged fetch without platformType or status; six keys, with pageNum taken from the
        // caller.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("appId", appId);
        //商铺Id
        dataMap.put("mallId", storeId);

        dataMap.put("pageNum", pageNum);
        dataMap.put("pageSize", 20);
        //用户Id
        dataMap.put("userId", userId);
        //订单标签
        dataMap.put("orderType", orderType);

        mModel.requestUserOrder(dataMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        mView.refresh(responseBody);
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
     * 分装新的一个历史订单请求集合 获取订单分页数据
     */
    public void requestUserOrderListNormal(String appId, int mProvider,
                                           int userId, int mTypeProvider, int status, int page, String searchType) {

        // Paged search that adds platformType and applies the status 100 rule; the page argument
        // fills pageNum and pageSize stays 20.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("platformType", "ANDROID");
        dataMap.put("appId", appId);
        //商铺Id
        dataMap.put("mallId", mProvider);
        //第几页
        dataMap.put("pageNum", page);
        //一页有多少数据
        dataMap.put("pageSize", 20);
        //用户Id
        dataMap.put("userId", userId);
        //订单标签
        dataMap.put("orderType", mTypeProvider);
        //搜索关键字
        dataMap.put("searchType", searchType);
        //第三方Id
        dataMap.put("merchantId", SaaSUtils.THIRD_MERCHANT_ID);
        //状态为100时不传状态
        if (status != 100) {
            // status 100 leaves the key out; any other value, including 0 or a negative number, is
            // sent as is.
            dataMap.put("status", status);
        }
        // Paged search results use refreshUserOrderListNormal and failUserOrderListNormal, kept
        // apart from the first-page search callbacks.
        mModel.requestUserOrderList(dataMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        mView.refreshUserOrderListNormal(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failUserOrderListNormal(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 分装新的一个历史订单请求集合 获取订单分页数据
     */
    public void requestUserOrderListNormal(String appId, int storeId,
                                           int userId, int orderType, int pageNum, String searchType) {

        // Paged search without platformType or status; merchantId is still filled from
        // SaaSUtils.THIRD_MERCHANT_ID.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("appId", appId);
        //商铺Id
        dataMap.put("mallId", storeId);
        //第几页
        dataMap.put("pageNum", pageNum);
        //一页有多少数据
        dataMap.put("pageSize", 20);
        //用户Id
        dataMap.put("userId", userId);
        //订单标签
        dataMap.put("orderType", orderType);
        //搜索关键字
        dataMap.put("searchType", searchType);
        //第三方Id
        dataMap.put("merchantId", SaaSUtils.THIRD_MERCHANT_ID);
        // Reports through the same Normal pair as the overload with status.
        mModel.requestUserOrderList(dataMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        mView.refreshUserOrderListNormal(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failUserOrderListNormal(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the tab configuration with only appId, passed straight through without a map.
     */
    public void requestMineTab(String appId) {
        mModel.requestMineTab(appId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        // The entity goes to refreshMineTab unchanged; errors go to failMineTab.
                        mView.refreshMineTab(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failMineTab(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Empty overrides of the base type's callbacks; every request above uses its own anonymous
     * observer to reach the view.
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
