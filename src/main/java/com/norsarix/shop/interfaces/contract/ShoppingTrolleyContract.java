/*
 * Groups the model and view roles for the shopping cart, with no presenter interface here.
 * Loading, checking, changing counts and deleting are each one map-in, Observable-out request. The
 * view gets a refresh and a fail callback for each request, and every fail callback takes only the
 * throwable.
 */
package com.norsarix.shop.interfaces.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface ShoppingTrolleyContract {

    interface ShoppingTrolleyIModel extends IModel {
        Observable<BaseEntity> requestShoppingTrolley(Map<String, Object> params);
        Observable<BaseEntity> requestShoppingTrolleyCheck(Map<String, Object> params);
        /**
         * Answered on the view by refreshCount or failCount.
         */
        Observable<BaseEntity> requestShoppingTrolleyCount(Map<String, Object> params);
        Observable<BaseEntity> requestShoppingTrolleyDelete(Map<String, Object> params);
    }

    interface ShoppingTrolleyIView extends IView {
        void refresh(BaseEntity baseProfileEntity);
        void refreshCheck(BaseEntity baseProfileEntity);
        void refreshCount(BaseEntity baseProfileEntity);
        void refreshDelete(BaseEntity baseProfileEntity);
        void fail(Throwable exception);
        void failCheck(Throwable exception);
        void failCount(Throwable exception);
        void failDelete(Throwable exception);
    }
}
