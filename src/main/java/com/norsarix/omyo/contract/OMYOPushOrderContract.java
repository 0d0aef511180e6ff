/*
 * Defines the order placement view and model. The model loads a set-meal detail by id and confirms
 * and submits orders from parameter maps, each as an RxJava observable. Each request has its own
 * success and failure callback on the view.
 */
package com.norsarix.omyo.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface OMYOPushOrderContract {
    interface  OMYOPushOrderIView extends IView{
        void refreshSetMeal(BaseEntity entity);
        void refreshConfirm(BaseEntity entity);
        void refreshSubmit(BaseEntity entity);
        void failSetMeal(Throwable throwable);
        void failConfirm(Throwable throwable);
        void failSubmit(Throwable throwable);
    }

    interface OMYOPushOrderIModel extends IModel{
        Observable<BaseEntity> requestSetMealDetail(String setMealId);
        Observable<BaseEntity> requestOMYOPushOrderConfirm(Map<String,Object> map);
        Observable<BaseEntity> requestOMYOPushOrderSubmit(Map<String,Object> map);
    }
}
