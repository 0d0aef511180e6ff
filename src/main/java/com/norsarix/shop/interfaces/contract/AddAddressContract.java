/*
 * Groups the roles for adding an address. The presenter takes the form fields, a default flag, a
 * code and a postal code. The model sends a parameter map and returns an Observable of BaseEntity.
 * The view gets either the result or a throwable with a code and message.
 */
package com.norsarix.shop.interfaces.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface AddAddressContract {
    interface IPresenter {
        void AddAddressContractPresenter(int userId, String name, String phone,
                                         String address, String addDetail, boolean isDefault, int code, String postCode);
    }

    interface AddAddressModel extends IModel {
        /**
         * Takes the request parameters as a map rather than typed fields, so the map keys define
         * the request.
         */
        Observable<BaseEntity> AddAddressContract(Map<String, Object> map);

    }

    interface AddAddressView extends IView {
        void AddAddressSuccess(BaseEntity baseProfileEntity);

        void AddAddressFail(Throwable exception, String code, String msg);
    }

}
