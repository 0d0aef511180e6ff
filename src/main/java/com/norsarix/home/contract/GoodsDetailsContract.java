/*
 * Defines the contract for the product detail page. The presenter loads the product, its
 * recommendations and the mini-program data, adds to the cart, and collects or cancels a
 * collection. Most model methods return an Observable of BaseEntity, and write requests take a
 * parameter map. Recommendations instead arrive through a passed Observer as
 * DetailsRecommendEntity. The cart, collect and cancel-collect requests each have their own
 * success and failure callback on the view.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DetailsRecommendEntity;
import com.norsarix.mvp.bean.MerchantSkuInfosBean;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

public interface GoodsDetailsContract {
    interface IPresenter {
        void GoodsDetailsContractPresenter(String token, String shopId, long goodsId);

        void DetailsRecommendPresenter(String marketId, String hostId, String salesProperty);

        void DetailsAddShoppingTrolleyPresenter(int shopId, int quantity, long storeId, long shopTypeId, long goodsTypeId, int supplierType);

        void getMiniProgramPresenter(String token);

        void DetailsCancelCollectPresenter(long shopId, long quantity, int firstType, long secondType, long goodsId, long brand);

        /**
         * Collecting takes a list of MerchantSkuInfosBean in the last slot, while cancelling takes
         * a single long goods id plus a brand id, so the two calls are not symmetric.
         */
        void DetailsAddCollectPresenter(long shopId, long quantity, int firstType, long secondType, List<MerchantSkuInfosBean> goodsId);
    }

    interface GoodsDetailsView extends IView {
        void onGoodsDetailsSuccess(BaseEntity detailsEntity);
        void onGoodsDetailsFail(Throwable e);

        void onDetailsRecommendSuccess(DetailsRecommendEntity detailsEntity);

        void refreshAdd(BaseEntity data);

        void failAdd(Throwable throwable);

        void getMiniProgramSuccess(BaseEntity data);

        void failCancelCollect(Throwable throwable);

        void failAddCollect(Throwable throwable);

        void refreshCancelCollect(BaseEntity data);

        void refreshAddCollect(BaseEntity data);
    }

    interface GoodsDetailsModel extends IModel {
        /**
         * The order here is hostId, token, shopId, which differs from
         * GoodsDetailsContractPresenter's token, shopId, goodsId, so check each argument when
         * wiring the two together.
         */
        Observable<BaseEntity> GoodsDetailsModelContract(String hostId, String token, long shopId);

        /**
         * Unlike its neighbours, this method returns nothing, and the result arrives only through
         * listObserver.
         */
        void DetailsRecommendContract(Observer<DetailsRecommendEntity> listObserver, String token, String hostId, String salesProperty);

        Observable<BaseEntity> DetailsAddShoppingTrolleyContract(Map<String, Object> map);

        Observable<BaseEntity> getMiniProgramModelContract(String token);

        Observable<BaseEntity> DetailsCancelCollectContract(Map<String, Object> map);

        Observable<BaseEntity> DetailsAddCollectContract(Map<String, Object> map);
    }

}
