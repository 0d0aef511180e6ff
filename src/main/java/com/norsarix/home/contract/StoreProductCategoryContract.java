/*
 * Defines the contract for a store's product category screen. It repeats the collect, cancel,
 * mini-program and store-recommend requests that other store contracts here declare. Each
 * presenter call pairs with a model method returning an Observable of BaseEntity and with a view
 * success callback.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface StoreProductCategoryContract {
    interface IPresenter {
        void StoreProductCategoryContractPresenter(String token, long shopId);

        /**
         * The shop id is the third argument and an int here, but in CancelContractPresenter it is
         * last and a long.
         */
        void CollectionContractPresenter(int shopTypeId,int goodsTypeId,int shopId, long goodsStyleId);

        void CancelContractPresenter(int shopTypeId,int goodsTypeId,int cancelId ,long shopId);

        void getMiniProgramPresenter(String token);

        void StoreRecommendContractPresenter(String token, long shopId);
    }

    interface StoreProductCategoryView extends IView {
        void StoreProductCategorySuccess(BaseEntity data);

        /**
         * This is the only failure callback declared here, and it carries shopId then token as
         * strings. The collect, cancel, mini-program and recommend requests have success callbacks
         * only.
         */
        void StoreProductCategoryFail(Throwable e, String shopId, String token);

        void CollectionSuccess(BaseEntity data);

        void CancelSuccess(BaseEntity data);

        void getMiniProgramSuccess(BaseEntity data);

        void StoreRecommendSuccess(BaseEntity data);
    }

    interface StoreProductCategoryModel extends IModel {
        Observable<BaseEntity> StoreProductCategoryModelContract(String token, long shopId);

        Observable<BaseEntity> CollectionModelContract(Map<String, Object> map);

        Observable<BaseEntity> CancelModelContract(Map<String, Object> map);

        Observable<BaseEntity> getMiniProgramModelContract(String token);

        Observable<BaseEntity> StoreRecommendModelContract(String token,long shopId);

    }
}
