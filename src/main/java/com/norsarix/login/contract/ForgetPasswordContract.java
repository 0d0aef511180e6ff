/*
 * Pairs a model that returns each request as an RxJava Observable of BaseEntity with a view that
 * holds a success and a failure callback for each request.
 */
package com.norsarix.login.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface ForgetPasswordContract {

    interface ForgetPasswordIModel extends IModel {

        Observable<BaseEntity> requestForgetPassword(Map<String, Object> parameters);

        Observable<BaseEntity> requestSendMessageCode(Map<String, Object> parameters);
    }

    interface ForgetPasswordIView extends IView {

        /**
         * Failure of the reset request; sending the code has its own callback pair below.
         */
        void fail(Throwable t);

        void refresh(BaseEntity t);

        void refreshSendCode(BaseEntity t);

        void failSendCode(Throwable t);
    }
}
