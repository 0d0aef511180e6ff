/*
 * Defines the product search contract, with a model and a view but no presenter interface. The
 * model exposes hot-search, hint, result and merchant-search requests, each as an Observable of
 * BaseEntity. Each request kind has its own refresh and fail callback on the view.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface GoodsSearchContract {
    /**
     * 功能：model层契约
     */
    interface GoodsSearchIModel extends IModel {
        Observable<BaseEntity> requestHotSearch(String shopId);
        Observable<BaseEntity> requestSearchHint(String shopId, String keyword);
        /**
         * Of this overload pair, this one takes categoryId and the next omits it; page and
         * pageSize come last in both.
         */
        Observable<BaseEntity> requestSearchResult(long shopId, String keyword, String sortType, String categoryId, int page, int pageSize);
        Observable<BaseEntity> requestSearchResult(long shopId, String keyword, String sortType, int page, int pageSize);

        /**
         * This mirrors the pair above with a trailing brandId, and these are the only search
         * requests here that take one.
         */
        Observable<BaseEntity> requestSearchOnlyStoreResult(long shopId, String keyword, String sortType, String categoryId, int page, int pageSize, String brandId);
        Observable<BaseEntity> requestSearchOnlyStoreResult(long shopId, String keyword, String sortType, int page, int pageSize, String brandId);

        /**
         * This takes the shop id as a long, while the hot and hint requests take it as a String.
         */
        Observable<BaseEntity> requestMerchantSearch(long shopid, String keyword);
    }

    /**
     * 功能：view层契约
     */
    interface GoodsSearchIView extends IView {
        void refreshHot(BaseEntity data);
        void failHot(Throwable throwable);
        void refreshHint(BaseEntity data);
        void failHint(Throwable throwable);
        void refreshMerchantSearch(BaseEntity data);
        void failMerchantSearch(Throwable throwable);
        void refreshResult(BaseEntity data);
        void failResult(Throwable throwable);
    }
}
