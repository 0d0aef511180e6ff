/*
 * Contract for a paged guarantee list plus an audit action. The presenter passes card, type, page,
 * page size and shop user id straight to the model. The audit call turns an app user id, a flag
 * and a mode type into a map. Results go to MyGuaranteesSuccess or AuditSuccess, and both requests
 * share MyGuaranteesFail.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface MyGuaranteesContract {

    interface MyGuaranteesView extends IView {
        void MyGuaranteesSuccess(BaseEntity entity);
        void MyGuaranteesFail(Throwable throwable, String msg, String status);
        void AuditSuccess(BaseEntity entity);
    }

    interface MyGuaranteesModel extends IModel {
        Observable<BaseEntity> MyGuaranteesContract(String card, int type, int page, int pageSize, String shopUserId);
        Observable<BaseEntity> AuditContract(Map<String,Object> map);

    }

    interface IPresenter {
        void MyGuaranteesPresenter(String card, int type, int page, int pageSize, String shopUserId);
        /**
         * The arguments match GuaranteesShopDetailsContract's audit call, and the model again
         * receives them as one map.
         */
        void AuditPresenter(String appUserId,int flag,int ModeType);
    }
}
