/*
 * Defines the user center's order count request. The presenter passes the app and user ids to the
 * model, which returns an observable of BaseEntity, and the view gets the result on success.
 */
package com.norsarix.omyo.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

/**
 * 个人中心Contract
 */
public interface OMYOMineContract {
    interface OMYOMineView extends IView {
        void OMYOUserOrderCountSuccess(BaseEntity baseEntity);
    }

    interface OMYOMineModel extends IModel {
        Observable<BaseEntity> OMYOUserOrderCountModel(String appId, String userId);

    }

    interface IPresenter {
        void OMYOUserOrderCountPresenter(String appId, String userId);
    }
}
