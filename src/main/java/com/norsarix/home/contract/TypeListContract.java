/*
 * Defines the type list contract. The presenter and the model both take a token, a long shop id,
 * and four strings for the search value, category id, first category id and brand id, in the same
 * order. The view gets success or a failure that passes shopId before token.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface TypeListContract {
    interface IPresenter {
        void TypeListContractPresenter(String token, long shopId, String searchValue1, String categoryId,String firstCategoryId2,String brandId3);
    }

    interface TypeListView extends IView {
        void TypeListSuccess(BaseEntity data);

        void TypeListFail(Throwable e, String shopId, String token);

    }

    interface TypeListModel extends IModel {
        Observable<BaseEntity> TypeListModelContract(String mToken, long mShopId, String searchValue,String categoryId,String firstCategoryId,String brandId);

    }
}
