/*
 * Groups the roles for listing, deleting and updating a user's addresses. The list takes a page
 * value, and updates carry the edited fields and a default flag. Listing and deleting hand results
 * to a caller-supplied Observer, while updating returns an Observable built from a map. The view
 * has one success callback for each operation but a single failure callback.
 */
package com.norsarix.shop.interfaces.contract;

import com.norsarix.mvp.bean.AddressListEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DelAddressEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;

public interface AddressListContract {
    interface IPresenter {
        void AddressListContractPresenter(int userId, int slidePage);

        void DelContractPresenter(int id);

        void UpdateContractPresenter(int id, String name, String phone,
                                     String address, String addDetail, boolean normal);
    }

    interface AddressListModel extends IModel {
        /**
         * The result arrives through the given Observer instead of a return value; the extra int
         * here is called type, while the presenter calls it slidePage.
         */
        void AddressListModelContract(Observer<AddressListEntity> observer, int userId, int type);

        void DelModelContract(Observer<DelAddressEntity> observer, int id);

        Observable<BaseEntity> UpdateContract(Map<String, Object> map);
    }

    interface AddressListView extends IView {
        void AddressListSuccess(AddressListEntity baseProfileEntity);

        void UpdateSuccess(BaseEntity baseProfileEntity);

        void DelSuccess(DelAddressEntity data);

        void AddressListFail(Throwable exception, String code, String msg);
    }

}
