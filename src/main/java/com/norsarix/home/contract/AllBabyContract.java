/*
 * Defines the MVP contract for a shop's full product list. The presenter issues list, collect,
 * cancel, mini-program and store-recommend requests, and the model answers each with an RxJava
 * Observable of BaseEntity. The view receives each outcome through a matching success callback. Of
 * the view methods declared here, only onAllBabyFail takes an error.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface AllBabyContract {
    interface IPresenter {
        void onAllBabyContractPresenter(String loadingMark, long mShopId, String s, String categoryId, String keyword);

        void getMiniProgramPresenter(String token);

        /**
         * Here the shop id comes last and is a long, while CollectionContractPresenter takes it
         * third as an int, so check argument positions when calling either.
         */
        void CancelContractPresenter(int shopTypeId,int goodsTypeId,int cancelId ,long shopId);

        void CollectionContractPresenter(int shopTypeId,int goodsTypeId,int shopId, long goodsStyleId);

        void StoreRecommendContractPresenter(String token, long shopId);
    }

    interface AllBabyView extends IView {

        void CollectionSuccess(BaseEntity entity);

        void CancelSuccess(BaseEntity entity);

        void onAllBabySuccess(BaseEntity entity);

        void onAllBabyFail(Throwable e,String token,String shopId);

        void getMiniProgramSuccess(BaseEntity entity);

        void StoreRecommendSuccess(BaseEntity entity);
    }

    interface AllBabyModel extends IModel {
        /**
         * The model takes categoryId before sortType, with keyword last.
         */
        Observable<BaseEntity> onAllBabyModelContract(String token, long shopId, String categoryId, String sortType, String keyword);

        Observable<BaseEntity> getMiniProgramModelContract(String token);

        Observable<BaseEntity> CancelModelContract(Map<String, Object> map);

        Observable<BaseEntity> CollectionModelContract(Map<String, Object> map);

        Observable<BaseEntity> StoreRecommendModelContract(String token, long shopId);
    }
}
