/*
 * Defines the view and model interfaces for five order detail requests: order detail, merchant
 * detail, payment countdown, cancellation and set meal detail. Every model method returns an
 * RxJava Observable of BaseEntity. Each request has its own view failure callback, which gets only
 * the Throwable, and its own success callback, which gets a BaseEntity.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface OmyoOrderDetailContract {

    interface OmyoOrderDetailIView extends IView {
        void failDetail(Throwable throwable);

        void refreshDetail(BaseEntity baseEntity);

        void failCountDown(Throwable throwable);

        void refreshCountDown(BaseEntity baseEntity);

        void failMerchantDetail(Throwable throwable);

        void refreshMerchantDetail(BaseEntity baseEntity);

        void failOrderCancel(Throwable throwable);

        void refreshOrderCancel(BaseEntity baseEntity);

        void failSetMeal(Throwable throwable);

        void refreshSetMeal(BaseEntity baseEntity);
    }

    interface OmyoOrderDetailIModel extends IModel {
        Observable<BaseEntity> requestOmyoOrderDetail(Map<String, Object> stringObjectMap);

        /**
         * Takes the user id and the merchant id as separate strings, while the detail and cancel
         * requests take a key-value map.
         */
        Observable<BaseEntity> requestMerchantDetails(String userId, String orderMerchantId);

        Observable<BaseEntity> payTimeCountDown(String orderId);

        Observable<BaseEntity> requestOrderCancel(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestSetMealDetail(String orderOmyoSetMealId);
    }
}
