/*
 * Contract for a guarantee shop screen with two requests: a list that takes no parameters, and
 * shop info keyed by app user id and uid. Each request has its own success callback, and both
 * share GuaranteeShopListFail.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface GuaranteeShopListContract {
    interface GuaranteeShopListView extends IView {
        void GuaranteeShopListSuccess(BaseEntity entity);
        void GuaranteeShopInfoSuccess(BaseEntity entity);
        /**
         * This single failure callback covers both the list request and the info request.
         */
        void GuaranteeShopListFail(Throwable throwable, String msg, String status);
    }

    interface GuaranteeShopListModel extends IModel {
        Observable<BaseEntity> GuaranteeShopListContract();
        Observable<BaseEntity> GuaranteeShopInfoContract(String appUserId,int uid);
    }

    interface IPresenter {
        void GuaranteeShopListPresenter();
        void GuaranteeShopInfoPresenter(String appUserId, int uid);
    }
}
