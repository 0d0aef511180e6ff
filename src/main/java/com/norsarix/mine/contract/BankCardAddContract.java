/*
 * Contract between a bank-card add screen and its model. Two requests, add and verify, each take a
 * parameter map and return an Observable of BaseEntity. Each request has its own success and
 * failure callback on the view.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface BankCardAddContract {
    interface BankCardAddIView extends IView {
        void refresh(BaseEntity baseEntity);
        void refreshVerify(BaseEntity baseEntity);
        /**
         * fail and failVerify match requestBankCardAdd and requestBankCardAddVerify respectively.
         */
        void fail(Throwable throwable);
        void failVerify(Throwable throwable);
    }

    interface BankCardAddIModel extends IModel {
        Observable<BaseEntity> requestBankCardAdd(Map<String, Object> params);
        Observable<BaseEntity> requestBankCardAddVerify(Map<String, Object> params);
    }
}
