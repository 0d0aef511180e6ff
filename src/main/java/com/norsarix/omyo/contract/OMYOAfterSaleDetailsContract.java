/*
 * Defines an after-sale detail lookup by app, merchant and order number. The presenter's request
 * maps to a model observable, and the view has only a success callback.
 */
package com.norsarix.omyo.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface OMYOAfterSaleDetailsContract {
    interface OMYOAfterSaleDetailsView extends IView {
        void OMYOAfterSaleDetailsSuccess(BaseEntity baseEntity);
    }

    interface OMYOAfterSaleDetailsModel extends IModel {
        Observable<BaseEntity> OMYOAfterSaleDetailsModel(String appId, String merchantId, String orderNo);

    }

    interface IPresenter {
        void OMYOAfterSaleDetailsPresenter(String appId, String merchantId, String orderNo);
    }
}
