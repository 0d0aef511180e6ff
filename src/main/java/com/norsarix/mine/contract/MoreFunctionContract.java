/*
 * Contract for loading more-function entries from a parameter map. The model's Observable result
 * goes to refresh, and errors go to fail.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface MoreFunctionContract {
    interface MoreFunctionIView extends IView {
        void refresh(BaseEntity baseEntity);
        void fail(Throwable throwable);
    }

    interface MoreFunctionIModel extends IModel {
        Observable<BaseEntity> requestMoreFunction(Map<String, Object> params);
    }
}
