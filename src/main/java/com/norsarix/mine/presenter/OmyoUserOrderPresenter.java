/*
 * Loads a user's order list a page at a time and carries out the list actions: deleting an order,
 * confirming receipt and cancelling. Every method builds a request map, hands it to the model,
 * runs the call on the IO scheduler and delivers to the view on the main thread. All list loads
 * report through refresh and fail, while each action has its own refresh and fail pair. The four
 * list loaders are overloads that differ in page number, status filter and platform tag, and all
 * fix the page size at 20. None of the Observers here dismisses loading or passes its Disposable
 * to addSetList.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.OmyoUserOrderContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OmyoUserOrderPresenter extends BasePresenter<OmyoUserOrderContract.OmyoUserOrderIView, OmyoUserOrderContract.OmyoUserOrderIModel> {

    public OmyoUserOrderPresenter(OmyoUserOrderContract.OmyoUserOrderIModel omyoUserOrderIModel, OmyoUserOrderContract.OmyoUserOrderIView omyoUserOrderIView) {
        super(omyoUserOrderIModel, omyoUserOrderIView);
    }

    /**
     * Loads the first page only. pageNum is fixed at 1, so calling this again fetches page 1 again
     * rather than moving forward.
     */
    public void requestUserOrder(String appId,int mallId,int userId,int orderType,int status){
        Map<String,Object> param = new HashMap<>();
        param.put("platformType","ANDROID");
        param.put("appId",appId);
        param.put("mallId",mallId);
        param.put("pageNum",1);
        param.put("pageSize",20);
        param.put("userId",userId);
        param.put("orderType",orderType);
        // 100 means no status filter
        if(status != 100){
            // Any other value is sent as is, so status 3 adds status=3. With 100 the key is left
            // out, and the map has seven entries instead of eight.
            param.put("status",status);
        }
        mModel.requestOmyoOrderList(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    // The Disposable is not kept and loading is left as it is. Nothing in this
                    // class disposes this subscription.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // Every list page, first or later, lands in the same refresh callback with
                        // no page number attached. Telling a first page from a later one is left
                        // to the view.
                        mView.refresh(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.fail(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same body as the first-page loader, but the caller chooses pageNum. pageNum 3 is sent as
     * pageNum=3 with pageSize=20, and nothing here stops a zero or negative page number.
     */
    public void requestUserOrderNormal(String appId,int mallId,int userId,int orderType,int status,int pageNum){
        Map<String,Object> param = new HashMap<>();
        param.put("platformType","ANDROID");
        param.put("appId",appId);
        param.put("mallId",mallId);
        param.put("pageNum",pageNum);
        param.put("pageSize",20);
        param.put("userId",userId);
        param.put("orderType",orderType);
        // Same sentinel as in the first-page loader: 100 leaves out the status key, and any other
        // value is sent.
        if(status != 100){
            param.put("status",status);
        }
        mModel.requestOmyoOrderList(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        mView.refresh(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.fail(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * This overload has no status filter and no platformType entry. Its body has six keys: appId,
     * mallId, pageNum=1, pageSize=20, userId and orderType.
     */
    public void requestUserOrder(String appId,int mallId,int userId,int orderType){
        Map<String,Object> param = new HashMap<>();
        param.put("appId",appId);
        param.put("mallId",mallId);
        param.put("pageNum",1);
        param.put("pageSize",20);
        param.put("userId",userId);
        param.put("orderType",orderType);
        mModel.requestOmyoOrderList(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        mView.refresh(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.fail(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Paged form of the overload above. It sends the same six keys, with the caller's pageNum in
     * place of 1.
     */
    public void requestUserOrderNormal(String appId,int mallId,int userId,int orderType,int pageNum){
        Map<String,Object> param = new HashMap<>();
        param.put("appId",appId);
        param.put("mallId",mallId);
        param.put("pageNum",pageNum);
        param.put("pageSize",20);
        param.put("userId",userId);
        param.put("orderType",orderType);
        mModel.requestOmyoOrderList(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        mView.refresh(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.fail(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * The appId string is sent both as mallId and as appId. Confirm and cancel below take mallId
     * as a separate int instead.
     */
    public void requestDeleteOrder(String appId,String orderNo,int userId){
        Map<String,Object> param = new HashMap<>();
        param.put("mallId",appId);
        param.put("orderNo",orderNo);
        param.put("userId",userId);
        param.put("appId",appId);
        mModel.requestDeleteOrder(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // Delete results have their own refresh and fail pair, so they never reach
                        // the list's refresh callback.
                        mView.refreshDelete(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failDelete(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * merchantId is a long and is boxed to Long in the map, while mallId and userId are boxed to
     * Integer. No appId or platform tag is included.
     */
    public void requestConfirmReceipt(int mallId, long merchantId, String orderNo, int userId){
        Map<String,Object> param = new HashMap<>();
        param.put("mallId",mallId);
        param.put("merchantId",merchantId);
        param.put("orderNo",orderNo);
        param.put("userId",userId);
        mModel.requestConfirmReceipt(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        mView.refreshConfirmReceipt(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failConfirmReceipt(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the same four keys as confirm receipt plus cancelCause. A null cause is stored as a
     * null value, since HashMap allows it.
     */
    public void requestCancelOrder(int mallId, long merchantId, String orderNo, int userId, String cancelCause){
        Map<String,Object> param = new HashMap<>();
        param.put("mallId",mallId);
        param.put("merchantId",merchantId);
        param.put("orderNo",orderNo);
        param.put("userId",userId);
        param.put("cancelCause",cancelCause);
        mModel.requestCancelOrder(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        mView.refreshCancel(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failCancel(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * No-op. Every request here subscribes its own Observer, so these presenter callbacks are not
     * reached from this class.
     */
    @Override
    public void onNext(BaseEntity BaseEntity) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
