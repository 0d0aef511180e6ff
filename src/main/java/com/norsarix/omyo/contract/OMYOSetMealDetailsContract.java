/*
 * Defines a paged list request keyed by user id, token, page, page size and type. The presenter
 * forwards the same five arguments to the model's observable, and the view gets the result on
 * success.
 */
package com.norsarix.omyo.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface OMYOSetMealDetailsContract {
    interface OMYOSetMealDetailsView extends IView {
        void onOMYOSetMealDetailsListSuccess(BaseEntity baseEntity);
    }

    interface OMYOSetMealDetailsModel extends IModel {
        Observable<BaseEntity> OMYOSetMealDetailsListModel(String userId, String token, int page, int pageSize, int type);
    }

    interface IPresenter {
        void OMYOSetMealDetailsListPresenter(String userId, String token, int page, int pageSize, int type);
    }
}
