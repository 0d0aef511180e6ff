/*
 * Contract for guarantee shop details plus an audit action. Details are loaded by user id. The
 * audit presenter takes an app user id, a flag and a mode type, which are passed to the model as a
 * map. Each request has its own success callback, and both share GuaranteesShopDetailsFail.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface GuaranteesShopDetailsContract {
    interface GuaranteesShopDetailsView extends IView {
        void GuaranteesShopDetailsSuccess(BaseEntity entity);
        void AuditSuccess(BaseEntity entity);
        void GuaranteesShopDetailsFail(Throwable throwable, String msg, String status);
    }

    interface GuaranteesShopDetailsModel extends IModel {
        Observable<BaseEntity> GuaranteesShopDetailsContract(String userId);
        Observable<BaseEntity> AuditContract(Map<String,Object> map);
    }

    interface IPresenter {
        void GuaranteesShopDetailsPresenter(String userId);
        /**
         * These three values become the map given to AuditContract.
         */
        void AuditPresenter(String appUserId,int flag,int ModeType);
    }
}
