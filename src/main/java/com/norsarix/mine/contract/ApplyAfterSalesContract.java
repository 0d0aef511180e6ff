/*
 * Groups the view, model and presenter interfaces for an after-sales application screen. Presenter
 * calls take order and item identifiers, or a CreateApplySalesEntity for submission. The model
 * returns RxJava Observables of BaseEntity for the item, the reasons, the submission and OSS data.
 * The view gets one success callback per request and a single shared failure callback.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.CreateApplySalesEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface ApplyAfterSalesContract {
    interface ApplyAfterSalesView extends IView {
        void ApplyAfterSalesItemSuccess(BaseEntity entity);
        void ApplyAfterSalesReasonsSuccess(BaseEntity entity);
        void ApplySalesSubmitSuccess(BaseEntity entity);
        /**
         * This one failure callback serves all four requests, unlike the separate success
         * callbacks.
         */
        void Uni02AfterSalesFail(Throwable throwable, String flag, String message);
        void OssSuccess(BaseEntity entity);
    }

    interface ApplyAfterSalesModel extends IModel {
        Observable<BaseEntity> ApplyAfterSalesItemContract(String orderId,String skuId);
        Observable<BaseEntity> ApplyAfterSalesReasonsContract(String orderId,long goodsId);
        Observable<BaseEntity> ApplySalesSubmitContract(Map<String, Object> params);
        Observable<BaseEntity> OssContract();
    }

    interface IPresenter {
        void OssPresenter();
        void ApplyAfterSalesItemPresenter(String orderId,String skuId);
        void ApplyAfterSalesReasonsPresenter(String orderId,long goodsId);
        /**
         * The model's submit takes a Map, so an implementation joining the two has to turn this
         * entity into request parameters.
         */
        void ApplySalesSubmitPresenter(CreateApplySalesEntity createApplySalesEntity);
    }
}
