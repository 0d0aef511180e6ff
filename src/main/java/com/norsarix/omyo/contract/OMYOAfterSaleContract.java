/*
 * Defines the after-sale list screen's view, model and presenter. The presenter takes an app id
 * and a merchant id to request the list, or a submit entity to post. The model turns these into
 * RxJava observables of BaseEntity.
 */
package com.norsarix.omyo.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.OMYOAfterSaleToSubmitEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 售后列表Contract
 */
public interface OMYOAfterSaleContract {

    /**
     * The list and submit requests each have a success callback; a failure of either goes to fail.
     */
    interface OMYOAfterSaleView extends IView {
        void OMYOAfterSaleListSuccess(BaseEntity baseEntity);

        void OMYOAfterSaleSubmitSuccess(BaseEntity baseEntity);

        void fail(Throwable throwable);
    }

    interface OMYOAfterSaleModel extends IModel {
        Observable<BaseEntity> OMYOAfterSaleListModel(String appId, String merchantId);

        /**
         * Submission takes a loose parameter map, while the presenter receives the typed submit
         * entity.
         */
        Observable<BaseEntity> OMYOAfterSaleSubmitModel(Map<String, Object> parammap);

    }

    interface IPresenter {
        void OMYOAfterSaleListPresenter(String appId, String merchantId);

        void OMYOAfterSaleSubmitPresenter(OMYOAfterSaleToSubmitEntity omyoAfterSaleToSubmitEntity);
    }
}
