/*
 * Defines the view and model interfaces for a user's order list and three order actions: delete,
 * confirm receipt and cancel. Model calls return RxJava Observables of BaseEntity. The view has a
 * separate failure and success callback for each of the four requests.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface OmyoUserOrderContract {

    interface OmyoUserOrderIView extends IView {
        void fail(Throwable throwable);

        void refresh(BaseEntity baseEntity);

        void failDelete(Throwable throwable);

        void refreshDelete(BaseEntity baseEntity);

        void failConfirmReceipt(Throwable throwable);

        void refreshConfirmReceipt(BaseEntity baseEntity);

        void failCancel(Throwable throwable);

        void refreshCancel(BaseEntity baseEntity);
    }

    /**
     * All four requests take a String-to-Object map, so the request fields are chosen by the
     * caller rather than fixed by these signatures.
     */
    interface OmyoUserOrderIModel extends IModel {
        Observable<BaseEntity> requestOmyoOrderList(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestDeleteOrder(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestConfirmReceipt(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestCancelOrder(Map<String, Object> stringObjectMap);
    }

}
