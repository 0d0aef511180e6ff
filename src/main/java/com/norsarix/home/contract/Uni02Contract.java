/*
 * Defines the Uni02 screen contract. One presenter call takes a loading mark, and the other takes
 * a loading mark and a goods id. The model pushes Uni02Entity and Uni02PageEntity into passed
 * Observers, and the view handles them through its two success callbacks and one failure callback.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.Uni02Entity;
import com.norsarix.mvp.bean.Uni02PageEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observer;

public interface Uni02Contract {
    interface IPresenter {
        void Uni02ContractPresenter(String mLoadingMark);

        void Uni02PageModelContractPresenter(String mLoadingMark, String mGoodsId);
    }

    interface Uni02View extends IView {
        void onUni02Success(Uni02Entity data);

        /**
         * This is the only failure callback here, and it passes shopId before token.
         */
        void onUni02Fail(Throwable e, String shopId, String token);

        void onUni02PageSuccess(Uni02PageEntity data);

    }

    interface Uni02Model extends IModel {
        void Uni02ModelContract(Observer<Uni02Entity> listObserver, String value);

        void Uni02PageModelContract(Observer<Uni02PageEntity> listObserver, String shopId, String token);

    }
}
