/*
 * Defines the view, model and presenter interfaces for an after-sales record's details. The model
 * returns an RxJava Observable of BaseEntity. The view gets either the result or a failure
 * carrying the Throwable, a message and a code.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface Uni02AfterSalesDetailsContract {

    public interface Uni02AfterSalesDetailsView extends IView {

        //失败
        void Uni02AfterSalesDetailsFail(Throwable throwable, String msg, String code);

        //售后记录详情Api
        void Uni02AfterSalesDetailsSuccess(BaseEntity baseEntity);

    }

    public interface Uni02AfterSalesDetailsModel extends IModel {
        //售后记录详情Api
        Observable<BaseEntity> Uni02AfterSalesDetailsContract(String userId,long orderId,long goods_id,long after_sales_id);
    }

    public interface IPresenter {
        //售后记录详情Api
        void Uni02AfterSalesDetailsPresenter( String userId,long orderId, long goods_id, long after_sales_id);
    }

}
