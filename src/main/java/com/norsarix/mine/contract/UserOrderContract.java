/*
 * Defines the view and model interfaces for the user order screen. They cover loading orders, a
 * separate user order list, delete, confirm receipt, two cancel requests, a GET-style cancel
 * lookup by order id, and a mine-tab request by user id. Every model call returns an RxJava
 * Observable of BaseEntity. The view has a separate failure and success callback for each of the
 * eight requests.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface UserOrderContract {
    interface UserOrderIView extends IView {
        void fail(Throwable throwable);

        void refresh(BaseEntity baseEntity);

        void failDelete(Throwable throwable);

        void refreshDelete(BaseEntity baseEntity);

        void failConfirmReceipt(Throwable throwable);

        void refreshConfirmReceipt(BaseEntity baseEntity);

        void failUserOrderList(Throwable throwable);

        void refreshUserOrderList(BaseEntity baseEntity);

        /**
         * The Normal pair is a view-only callback pair and has no model request of its own here.
         */
        void failUserOrderListNormal(Throwable throwable);

        void refreshUserOrderListNormal(BaseEntity baseEntity);

        void failCancel(Throwable throwable);

        void refreshCancel(BaseEntity baseEntity);

        void failUserOrderCancel(Throwable throwable);

        void refreshUserOrderCancel(BaseEntity baseEntity);

        void failUserOrderCancelGet(Throwable throwable);

        void refreshUserOrderCancelGet(BaseEntity baseEntity);

        void failMineTab(Throwable throwable);

        void refreshMineTab(BaseEntity baseEntity);
    }

    interface UserOrderIModel extends IModel {
        Observable<BaseEntity> requestUserOrder(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestDeleteOrder(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestConfirmReceipt(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestUserOrderList(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestCancelOrder(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestUserOrderCancel(Map<String, Object> stringObjectMap);

        /**
         * Unlike the map-based cancel requests, this one takes only an order id string.
         */
        Observable<BaseEntity> requestUserOrderCancelGet(String orderId);

        /**
         * Takes only the user id, with no map or paging.
         */
        Observable<BaseEntity> requestMineTab(String userId);
    }
}
