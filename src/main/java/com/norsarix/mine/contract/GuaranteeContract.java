/*
 * Contract for loading guarantee information for a single user id. The presenter hands the id to
 * the model, and the result goes to GuaranteeSuccess or GuaranteeFail.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface GuaranteeContract {
    interface GuaranteeView extends IView {
        void GuaranteeSuccess(BaseEntity entity);
        void GuaranteeFail(Throwable throwable, String msg, String status);
    }

    interface GuaranteeModel extends IModel {
        Observable<BaseEntity> GuaranteeContract(String userId);
    }

    interface IPresenter {
        void GuaranteePresenter(String userId);
    }
}
