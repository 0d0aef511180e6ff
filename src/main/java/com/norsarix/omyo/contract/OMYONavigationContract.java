/*
 * Defines a navigation data request that takes no parameters. The presenter triggers the model's
 * observable, and the view receives the result through one success callback.
 */
package com.norsarix.omyo.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface OMYONavigationContract {
    interface OMYONavigationView extends IView {
        void onOMYONavigationSuccess(BaseEntity baseEntity);
    }

    interface OMYONavigationModel extends IModel {
        Observable<BaseEntity> OMYONavigationContract();
    }

    interface IPresenter {
        void OMYONavigationContractPresenter();
    }
}
