/*
 * Defines the contract for style details. One presenter call uses the token alone, and another
 * uses the token, goods id and shop id. Each has a model Observable and a view success callback.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface MarkStyleDetailsContract {
    interface IPresenter {
        void MarkStyleDetailsPresenter(String token);
        void MarkStyleGoodsDetailsSuccess(String token,String goodsId,String shopId);
    }

    interface MarkStyleDetailsView extends IView {
        void MarkStyleDetailsSuccess(BaseEntity data);

        /**
         * This is the only error callback here, and it passes shopId before token.
         */
        void MarkStyleDetailsFail(Throwable e, String shopId, String token);

        void MarkStyleGoodsDetailsSuccess(BaseEntity data);
    }

    interface MarkStyleDetailsModel extends IModel {
        Observable<BaseEntity> MarkStyleDetailsContract(String token);
        Observable<BaseEntity> MarkStyleGoodsDetailsContract(String token,String goodsId,String shopId);

    }
}
