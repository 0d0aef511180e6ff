/*
 * Defines the contract for fetching a shop's licence data as an Observable of BaseEntity. The view
 * gets a success callback or a failure callback, and the failure echoes the token and shop id as
 * strings.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface LicenseContract {
    interface IPresenter {
        void LicenseContractPresenter(String token, long shopId);
    }

    interface LicenseView extends IView {
        void LicenseSuccess(BaseEntity data);

        void LicenseFail(Throwable e, String token, String shopId);
    }

    interface LicenseModel extends IModel {
        Observable<BaseEntity> LicenseModelContract(String token, long shopId);
    }
}
