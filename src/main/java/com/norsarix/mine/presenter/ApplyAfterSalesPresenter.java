/*
 * Drives the after-sales application screen: it loads an order's items, loads the reasons a
 * merchant offers, fetches OSS data, and submits the finished application. Each method asks the
 * model for an Observable, runs it on the IO scheduler, and delivers the result to a matching
 * success method on the view on the Android main thread. Every failure, whichever request raised
 * it, goes to the same Uni02AfterSalesFail callback with a null middle argument, so the view can
 * tell failures apart only by the Throwable. The four requests share no state here and may be
 * called in any order.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.ApplyAfterSalesContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.CreateApplySalesEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ApplyAfterSalesPresenter extends BasePresenter<ApplyAfterSalesContract.ApplyAfterSalesView, ApplyAfterSalesContract.ApplyAfterSalesModel>

        implements ApplyAfterSalesContract.IPresenter {
    public ApplyAfterSalesPresenter(ApplyAfterSalesContract.ApplyAfterSalesModel model, ApplyAfterSalesContract.ApplyAfterSalesView view) {
        super(model, view);
    }

    /**
     * These class-level callbacks have empty bodies; each request below subscribes with its own
     * anonymous Observer, so results reach the view through that observer and not through these
     * methods.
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

    @Override
    public void ApplyAfterSalesItemPresenter(String appId, String orderNo) {
        // observeOn moves the downstream callbacks to the main thread so the view can be touched,
        // while subscribeOn, which acts upstream wherever it sits in the chain, runs the request
        // itself on the IO pool.
        mModel.ApplyAfterSalesItemContract(appId, orderNo).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // dismissLoading runs as soon as the subscription starts, before any
                        // response arrives, and the Disposable is then passed to addSetList.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().ApplyAfterSalesItemSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() may be null, for example for an exception built without a
                        // message, so the view must accept a null text.
                        getView().Uni02AfterSalesFail(e, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取原因
     *
     * @param appId
     * @param merchantId
     */
    @Override
    public void ApplyAfterSalesReasonsPresenter(String appId, long merchantId) {
        mModel.ApplyAfterSalesReasonsContract(appId, merchantId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().ApplyAfterSalesReasonsSuccess(baseEntity);

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().Uni02AfterSalesFail(e, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void OssPresenter() {
        mModel.OssContract().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().OssSuccess(baseEntity);

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().Uni02AfterSalesFail(e, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void ApplySalesSubmitPresenter(CreateApplySalesEntity reque) {
        // Flattens the seven fields of the request entity into a map under the key names the model
        // sends. reque must be non-null or the first getter throws NullPointerException, while
        // null field values are simply stored, since HashMap accepts null values.
        Map<String, Object> mRequest = new HashMap<>();
        mRequest.put("appId", reque.getAppId());
        mRequest.put("applyReason", reque.getApplyReason());
        mRequest.put("applyReasonId", reque.getApplyReasonId());
        // merchantGoodsInfos is put as the object the entity holds and is not converted here, so
        // its wire form depends on how the model encodes the map.
        mRequest.put("merchantGoodsInfos", reque.getMerchantGoodsInfos());
        mRequest.put("orderNo", reque.getOrderNo());
        mRequest.put("totalAmount", reque.getTotalAmount());
        mRequest.put("type", reque.getType());

        mModel.ApplySalesSubmitContract(mRequest).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Only the submit result reaches ApplySalesSubmitSuccess; each of the
                        // other three requests has its own success method on the view.
                        getView().ApplySalesSubmitSuccess(baseEntity);

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().Uni02AfterSalesFail(e, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
