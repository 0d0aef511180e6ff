/*
 * Defines the view, model and presenter interfaces for the after-sales record list. The model
 * returns an RxJava Observable of BaseEntity. The view gets either a shared failure callback with
 * the Throwable, message and code, or the result.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface Uni02AfterSalesContract {

    public interface Uni02AfterSalesView extends IView {

        //失败
        void Uni02AfterSalesFail(Throwable throwable, String msg, String code);

        //售后记录列表Api
        void Uni02AfterSalesSuccess(BaseEntity baseEntity);

    }

    public interface Uni02AfterSalesModel extends IModel {
        //售后记录列表Api
        Observable<BaseEntity> Uni02AfterSalesContract(String userId,int status,int type);
    }

    /**
     * The presenter call takes the same user id, status and type as the model call.
     */
    public interface IPresenter {
        //售后记录列表Api
        void Uni02AfterSalesPresenter( String userId,int status,int type);
    }

}
