/*
 * Defines the view and model interfaces for a single order's detail screen: loading the detail,
 * delete, confirm receipt, cancel, and looking up a mall's IM user id. Every model call returns an
 * RxJava Observable of BaseEntity. The view has a separate failure and success callback for each
 * of the five requests.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface UserOrderDetailContract {
    interface UserOrderDetailIView extends IView {
        void failDetail(Throwable throwable);

        void refreshDetail(BaseEntity baseEntity);

        void failDelete(Throwable throwable);

        void refreshDelete(BaseEntity baseEntity);

        void failConfirmReceipt(Throwable throwable);

        void refreshConfirmReceipt(BaseEntity baseEntity);

        void failCancel(Throwable throwable);

        void refreshCancel(BaseEntity baseEntity);

        void failImUserId(Throwable throwable);

        void refreshImUserId(BaseEntity baseEntity);
    }

    interface UserOrderDetailIModel extends IModel {
        Observable<BaseEntity> requestUserOrderDetail(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestDeleteOrder(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestConfirmReceipt(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestCancelOrder(Map<String, Object> stringObjectMap);

        /**
         * The only request here keyed by an int id; the others take a key-value map.
         */
        Observable<BaseEntity> requestGetMallImUserId(int mallId);
    }
}
