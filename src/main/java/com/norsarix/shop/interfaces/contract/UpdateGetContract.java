/*
 * Groups the roles for loading one address by id and saving edits to it. Loading hands an
 * UpdateGetEntity to a caller-supplied Observer. Updating an address, and updating the address on
 * an order, return Observables built from maps. The presenter's update also carries a source
 * string.
 */
package com.norsarix.shop.interfaces.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.UpdateGetEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;

public interface UpdateGetContract {
    interface IPresenter {
        void UpdateGetContractPresenter(int id);
        void UpdateContractPresenter(int id, String name, String phone,
                                     String address, String addDetail, boolean normal, String source);
    }

    interface UpdateGetModel extends IModel {
        void UpdateGetModelContract(Observer<UpdateGetEntity> observer , int id);
        Observable<BaseEntity> UpdateContract(Map<String, Object> mapOrderId);
        /**
         * Pairs on the view with refresh and fail, separate from the UpdateSuccess and
         * UpdateGetFail callbacks.
         */
        Observable<BaseEntity> reQuestOrderUpdateAddress(Map<String, Object> mapOrderId);
    }

    interface UpdateGetView extends IView {
        void UpdateGetSuccess(UpdateGetEntity baseProfileEntity);
        void UpdateSuccess(BaseEntity baseE);
        /**
         * Carries a code and message, unlike fail below, which receives only the throwable.
         */
        void UpdateGetFail(Throwable exception, String code, String msg);
        void refresh(BaseEntity baseProfileEntity);
        void fail(Throwable exception);
    }

}
