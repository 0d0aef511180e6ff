/*
 * Defines the view and model interfaces for wallet top-up: a top-up request, a top-up check
 * request and a state request. All three take a key-value map and return an RxJava Observable of
 * BaseEntity. The view has a separate failure and success callback for each request.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface WalletTopUpContract {
    interface WalletTopUpIView extends IView {
        void failWalletTopUp(Throwable throwable);

        void refreshWalletTopUp(BaseEntity baseEntity);

        void failWalletTopUpCheck(Throwable throwable);

        void refreshWalletTopUpCheck(BaseEntity baseEntity);

        void failState(Throwable throwable);

        void refreshState(BaseEntity baseEntity);
    }

    interface WalletTopUpIModel extends IModel {
        Observable<BaseEntity> requestWalletTopUp(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestWalletTopUpCheck(Map<String, Object> stringObjectMap);

        /**
         * Results of this request reach the view through the failState and refreshState callbacks,
         * whose names differ from the model method's.
         */
        Observable<BaseEntity> requestMyState(Map<String, Object> stringObjectMap);
    }
}
