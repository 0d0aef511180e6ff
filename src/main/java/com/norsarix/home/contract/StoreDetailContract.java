/*
 * Defines the store detail contract with collect and cancel actions. Each presenter call has a
 * model method returning an Observable of BaseEntity, and the collect and cancel model methods
 * take a parameter map. The view receives a success callback per request and a separate failure
 * callback for the detail load.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface StoreDetailContract {
    interface IPresenter {
        void StoreDetailContractPresenter(String token,long shopId);

        /**
         * cancelId sits third and a long shopId last, whereas CollectionContractPresenter has an
         * int shopId third and goodsStyleId last.
         */
        void CancelContractPresenter(int shopTypeId,int goodsTypeId,int cancelId ,long shopId);

        void CollectionContractPresenter(int shopTypeId,int goodsTypeId,int shopId, long goodsStyleId);
    }

    interface StoreDetailView extends IView {
        void StoreDetailSuccess(BaseEntity data);

        /**
         * This reports a failed detail load and echoes the token and shop id as strings.
         */
        void StoreDetailFail(Throwable e, String token, String shopId);

        void CollectionSuccess(BaseEntity data);

        void CancelSuccess(BaseEntity data);

        /**
         * Failure path for the collect and cancel requests.
         */
        void CollectionFail(Throwable e);
    }

    interface StoreDetailModel extends IModel {
        Observable<BaseEntity> StoreDetailModelContract(String token, long shopId);

        Observable<BaseEntity> CollectionModelContract(Map<String, Object> map);

        Observable<BaseEntity> CancelModelContract(Map<String, Object> map);
    }
}
