/*
 * Connects the goods detail screen to its model, so each public method issues one request and
 * passes the result to a view callback. Five of the methods get an Observable from the model, run
 * its upstream on the io scheduler, observe on the Android main thread and register the Disposable
 * with addSetList. The recommend request instead hands its own Observer to the model, so the model
 * sets its threading. The cart, collect and cancel-collect requests first pack their arguments
 * into a HashMap whose keys are the field names the model receives. The class-level Observer
 * overrides at the end have empty bodies, so each result arrives through the anonymous observers.
 */
package com.norsarix.home.presenter;

import android.util.Log;

import com.norsarix.home.contract.GoodsDetailsContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DetailsRecommendEntity;
import com.norsarix.mvp.bean.MerchantSkuInfosBean;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * The model and view go to BasePresenter through super, and the methods below read them back as
 * mModel, mView and getView().
 */
public class GoodsDetailsPresenter extends BasePresenter<GoodsDetailsContract.GoodsDetailsView, GoodsDetailsContract.GoodsDetailsModel> implements GoodsDetailsContract.IPresenter {
    public GoodsDetailsPresenter(GoodsDetailsContract.GoodsDetailsModel mModel, GoodsDetailsContract.GoodsDetailsView mView) {
        super(mModel, mView);
    }

    @Override
    public void GoodsDetailsContractPresenter(String categoryId, String keyword, long userId) {
        // subscribeOn(Schedulers.io()) still moves the model's upstream work onto an io thread
        // even though it is written after observeOn, and observeOn delivers onNext and onError on
        // the main thread, where the view may touch widgets.
        mModel.GoodsDetailsModelContract(categoryId, keyword, userId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            // The disposable is passed to addSetList, so this subscription is among those
            // the base presenter collects.
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity result) {
                // The log uses tag "vup" at error level, and the BaseEntity then goes to the view
                // unchanged, because nothing here checks its content.
                Log.e("vup", "onNext:");
                mView.onGoodsDetailsSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                // failAdd also receives the errors of the cart request below, so any change to how
                // the view handles failAdd affects both requests.
                mView.failAdd(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void DetailsRecommendPresenter(String spuId, String storeClassCategoryId, String storeId) {
        // The observer goes to the model together with the three ids, and the model subscribes it,
        // because this method sets no schedulers and the model decides which thread calls onNext.
        mModel.DetailsRecommendContract(new Observer<DetailsRecommendEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // dismissLoading runs as soon as the request is subscribed, before any response
                // has arrived.
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(DetailsRecommendEntity o) {
                // The view is reached through getView() here, while the Observable-based methods
                // use the mView field.
                getView().onDetailsRecommendSuccess(o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, spuId, storeClassCategoryId, storeId);
    }

    @Override
    public void DetailsAddShoppingTrolleyPresenter(int mallId, int type, long userId, long merchantId, long skuId, int count) {
        // The values are autoboxed into the Object map, so mallId, type and count become Integer
        // and userId, merchantId and skuId become Long.
        HashMap<String,Object> params = new HashMap<>();
        params.put("mallId",mallId);
        params.put("type",type);
        params.put("userId",userId);
        params.put("merchantId",merchantId);
        params.put("skuId",skuId);
        params.put("count",count);
        mModel.DetailsAddShoppingTrolleyContract(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity result) {
                Log.e("vup", "onNext:");
                mView.refreshAdd(result);
            }

            @Override
            public void onError(Throwable e) {
                mView.failAdd(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void DetailsAddCollectPresenter(long appId, long mallId, int type, long userId, List<MerchantSkuInfosBean> list) {
        // The list is stored under merchantSkuInfos as it is passed in, and a null or empty list
        // goes to the model without any check here.
        HashMap<String,Object> params = new HashMap<>();
        params.put("appId",appId);
        params.put("mallId",mallId);
        params.put("type",type);
        params.put("userId",userId);
        params.put("merchantSkuInfos",list);
        mModel.DetailsAddCollectContract(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity result) {
                Log.e("vup", "onNext:");
                mView.refreshAddCollect(result);
            }

            @Override
            public void onError(Throwable e) {
                mView.failAddCollect(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void DetailsCancelCollectPresenter(long appId, long mallId, int type, long userId, long merchantId, long spuId) {
        // Cancelling names the item by merchantId and spuId, while adding a collect entry sends a
        // list of MerchantSkuInfosBean.
        HashMap<String,Object> params = new HashMap<>();
        params.put("appId",appId);
        params.put("mallId",mallId);
        params.put("type",type);
        params.put("userId",userId);
        params.put("merchantId",merchantId);
        params.put("spuId",spuId);
        mModel.DetailsCancelCollectContract(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity result) {
                Log.e("vup", "onNext:");
                mView.refreshCancelCollect(result);
            }

            @Override
            public void onError(Throwable e) {
                mView.failCancelCollect(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getMiniProgramPresenter(String spuId) {
        // Only the spuId goes to the model, and the result is delivered on the main thread to
        // getMiniProgramSuccess.
        mModel.getMiniProgramModelContract(spuId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // As in the recommend request, the loading state is dismissed at subscription time
                // and not when the response arrives.
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(BaseEntity entity) {
                getView().getMiniProgramSuccess(entity);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * These overrides keep the base presenter's Observer contract, but no request in this class
     * subscribes them.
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
