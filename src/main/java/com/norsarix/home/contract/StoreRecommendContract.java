/*
 * Defines the store recommendation contract, declared model first, then view, then presenter. The
 * model returns Observables of BaseEntity for the recommend and bottom-recommend lists,
 * mini-program data, collect, cancel and a state request. The view has a success callback for
 * each, plus a general failure and a state failure.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface StoreRecommendContract {
    /**
     * 功能：model层契约
     */
    interface StoreRecommendModel extends IModel {
        Observable<BaseEntity> StoreRecommendModelContract(String token, long shopId);

        Observable<BaseEntity> getMiniProgramModelContract(String token);

        Observable<BaseEntity> CollectionModelContract(Map<String, Object> map);

        Observable<BaseEntity> CancelModelContract(Map<String, Object> map);

        Observable<BaseEntity> StoreRecommendBottomModelContract(String token, long mShopId);

        /**
         * No presenter method here matches this request, and its results go to refreshState or
         * failState.
         */
        Observable<BaseEntity> requestMyState(Map<String, Object> params);
    }

    /**
     * 功能：view层契约
     */
    interface StoreRecommendView extends IView {
        void StoreRecommendSuccess(BaseEntity data);

        void getMiniProgramSuccess(BaseEntity data);

        /**
         * This takes only the error, unlike the failure callbacks in the other store contracts
         * here, which also echo the token and shop id.
         */
        void StoreRecommendFail(Throwable e);

        void CollectionSuccess(BaseEntity data);

        void CancelSuccess(BaseEntity data);

        void StoreRecommendBottomSuccess(BaseEntity data);

        void refreshState(BaseEntity data);
        void failState(Throwable throwable);
    }

    /**
     * 功能：Presenter层契约
     */
    interface IPresenter {
        void StoreRecommendContractPresenter(String token, long shopId);

        void getMiniProgramPresenter(String token);

        void CollectionContractPresenter(int shopTypeId,int goodsTypeId,int shopId, long goodsStyleId);

        void CancelContractPresenter(int shopTypeId,int goodsTypeId,int cancelId ,long shopId);

        /**
         * mShopId is a long, matching StoreRecommendBottomModelContract.
         */
        void StoreRecommendBottomContractPresenter(String token, long mShopId);
    }

}
