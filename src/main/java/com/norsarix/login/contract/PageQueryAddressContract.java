/*
 * Pairs a model with one address-page request, returned as an RxJava Observable of BaseEntity,
 * with a view that takes either the entity or a Throwable.
 */
package com.norsarix.login.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface PageQueryAddressContract {

    interface PageQueryAddressIModel extends IModel {

        Observable<BaseEntity> requestPageQueryAddress(Map<String, Object> parameters);

    }

    interface PageQueryAddressIView extends IView {

        void fail(Throwable t);

        void refresh(BaseEntity t);
    }
}
