/*
 * Contract for changing a guarantor. The presenter takes six separate fields, while the model
 * takes a single map, so the presenter builds that map before subscribing. Success and failure go
 * to two view callbacks.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface ChangeGuarantorContract {
    interface ChangeGuarantorView extends IView {
        void ChangeGuarantorSuccess(BaseEntity entity);
        void ChangeGuarantorFail(Throwable throwable, String msg, String status);
    }

    interface ChangeGuarantorModel extends IModel {
        /**
         * The map is expected to carry the fields given to ChangeGuarantorPresenter.
         */
        Observable<BaseEntity> ChangeGuarantorContract(Map<String,Object> map);
    }

    interface IPresenter {
        void ChangeGuarantorPresenter(String name,String phone,int index,String shopName,String shopPhone,String appUserId);
    }
}
