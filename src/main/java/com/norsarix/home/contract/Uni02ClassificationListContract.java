/*
 * Defines the Uni02 classification list contract, with a model and a view only. All four requests
 * return Observables of BaseEntity and report through the single refresh and fail pair, so the
 * view cannot tell by callback which request answered.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface Uni02ClassificationListContract {
    /**
     * 功能：model层契约
     */
    interface Uni02ClassificationListIModel extends IModel {
        Observable<BaseEntity> requestUni02ClassificationList(long mShopId, String keyword, String searchValue, int mStartPage, int mPageSize);
        Observable<BaseEntity> requestSearchResult(long shopId, String keyword, String searchValue, int mStartPage, int mPageSize, String systemCategoryId);
        /**
         * In each overload pair, the longer form inserts categoryId just before mStartPage. The
         * requestSearchResult pair also ends with systemCategoryId, which the list requests do not
         * take.
         */
        Observable<BaseEntity> requestUni02ClassificationList(long mShopId, String keyword, String searchValue, String categoryId, int mStartPage, int mPageSize);
        Observable<BaseEntity> requestSearchResult(long shopId, String keyword, String searchValue, String categoryId, int mStartPage, int mPageSize, String systemCategoryId);
    }

    /**
     * 功能：view层契约
     */
    interface Uni02ClassificationListIView extends IView {
        void refresh(BaseEntity data);
        void fail(Throwable throwable);
    }
}
