/*
 * Pairs a model with one register request that returns an RxJava Observable of BaseEntity with a
 * view that receives either that entity or a Throwable.
 */
package com.norsarix.login.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface RegisterContract {

    interface RegisterIModel extends IModel {

        Observable<BaseEntity> requestRegister(Map<String, Object> parameters);
    }


    interface RegisterIView extends IView {

        void fail(Throwable t);

        void refresh(BaseEntity t);
    }
}
