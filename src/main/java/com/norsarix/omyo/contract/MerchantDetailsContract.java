/*
 * Pairs a merchant details view with its model. The model exposes two RxJava requests, one for the
 * merchant's details and one for its set-meal list, and each request has its own success and
 * failure callback.
 */
package com.norsarix.omyo.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface MerchantDetailsContract {
    interface  MerchantDetailsIView extends IView{
        void refresh(BaseEntity baseEntity);
        void refreshMealList(BaseEntity entity);
        void fail(Throwable throwable);
        void failMealList(Throwable throwable);
    }

    interface MerchantDetailsIModel extends IModel{
        Observable<BaseEntity> requestMerchantDetails(String mallId,String merchantId);
        Observable<BaseEntity> requestOmyoSetMealList(String appId,String merchantId,String state);
    }
}
