/*
 * Contract for unbinding a bank card. The model turns a parameter map into an Observable of
 * BaseEntity, and the view gets UnbindRefresh on success or fail with the error.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface BankCardDetailContract {
    interface BankCardDetailIView extends IView {
        void UnbindRefresh(BaseEntity baseEntity);
        void fail(Throwable throwable);
    }

    interface BankCardDetailIModel extends IModel {
        Observable<BaseEntity> BankCardUnbind(Map<String, Object> params);
    }
}
