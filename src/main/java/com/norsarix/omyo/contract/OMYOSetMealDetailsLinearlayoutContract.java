/*
 * Defines a single set-meal detail request by id. The presenter passes the id to the model, which
 * returns an observable of BaseEntity, and the view gets it through one success callback.
 */
package com.norsarix.omyo.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface OMYOSetMealDetailsLinearlayoutContract {
    interface OMYOSetMealDetailsView extends IView {
        void onOMYOSetMealDetailsSuccess(BaseEntity baseEntity);
    }

    interface OMYOSetMealDetailsModel extends IModel {
        Observable<BaseEntity> OMYOSetMealDetailsModel(String omyoId);

    }

    interface IPresenter {
        void OMYOSetMealDetailsPresenter(String omyoId);
    }
}
