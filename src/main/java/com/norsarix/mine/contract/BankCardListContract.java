/*
 * Contract for loading a bank-card list from a parameter map. The model's Observable result goes
 * to refresh, and errors go to fail.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface BankCardListContract {
    interface BankCardListIView extends IView {
        void refresh(BaseEntity baseEntity);
        void fail(Throwable throwable);
    }

    interface BankCardListIModel extends IModel {
        Observable<BaseEntity> BankCardListList(Map<String, Object> params);
    }
}
