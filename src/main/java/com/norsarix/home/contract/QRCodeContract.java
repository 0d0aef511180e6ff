/*
 * Defines the QR code contract. The presenter takes a user id and token, the model takes a
 * parameter map and returns an Observable of BaseEntity, and the view gets success or failure.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface QRCodeContract {
    interface IPresenter {
        void QRCodePresenter(String userId, String token);
    }

    interface QRCodeView extends IView {
        void QRCodeSuccess(BaseEntity data);

        void QRCodeFail(Throwable e, String shopId, String token);
    }

    interface QRCodeModel extends IModel {
        Observable<BaseEntity> QRCodeModelContract(Map<String,Object> map);
    }
}
