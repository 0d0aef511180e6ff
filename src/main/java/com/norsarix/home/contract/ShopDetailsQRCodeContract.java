/*
 * Defines the contract for a shop's QR code. The presenter and model both take a token and a long
 * shop id, and the model returns an Observable of BaseEntity. The failure callback carries shopId
 * before token, both as strings.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface ShopDetailsQRCodeContract {
    interface IPresenter {
        void ShopDetailsQRCodePresenter(String token,long shopId);
    }

    interface ShopDetailsQRCodeView extends IView {
        void ShopDetailsQRCodeSuccess(BaseEntity data);

        void ShopDetailsQRCodeFail(Throwable e, String shopId, String token);
    }

    interface ShopDetailsQRCodeModel extends IModel {
        Observable<BaseEntity> ShopDetailsQRCodeModelContract(String token,long shopId);

    }
}
