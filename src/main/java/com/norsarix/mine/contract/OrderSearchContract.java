/*
 * Defines the view and model interfaces for order search plus order actions run from the search
 * results: delete, confirm receipt, user order list, cancel and user order cancel. Every model
 * call returns an RxJava Observable of BaseEntity. The view has a separate failure and success
 * callback for each of the six requests, so a failed action need not clear the search result.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface OrderSearchContract {

    interface OrderSearchIView extends IView {
        void fail(Throwable throwable);

        void refresh(BaseEntity baseEntity);

        void failDelete(Throwable throwable);

        void refreshDelete(BaseEntity baseEntity);

        void failConfirmReceipt(Throwable throwable);

        void refreshConfirmReceipt(BaseEntity baseEntity);

        void failUserOrderList(Throwable throwable);

        void refreshUserOrderList(BaseEntity baseEntity);

        void failCancel(Throwable throwable);

        void refreshCancel(BaseEntity baseEntity);

        void failUserOrderCancel(Throwable throwable);

        void refreshUserOrderCancel(BaseEntity baseEntity);
    }

    interface OrderSearchIModel extends IModel {
        /**
         * This is the only request here with fixed parameters, and it passes even page number and
         * page size as strings. The other five requests take a key-value map.
         */
        Observable<BaseEntity> requestOrderSearch(String keyword,String orderType,String buyerId,String pageNum,String pageSize);

        Observable<BaseEntity> requestDeleteOrder(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestConfirmReceipt(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestUserOrderList(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestCancelOrder(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestUserOrderCancel(Map<String, Object> stringObjectMap);
    }

}
