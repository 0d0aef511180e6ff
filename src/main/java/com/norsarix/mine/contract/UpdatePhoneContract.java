/*
 * Defines the view and model interfaces for changing a phone number. There are two map-based
 * requests, one to send a message code and one to update the phone, and each returns an RxJava
 * Observable of BaseEntity. The view has a separate failure and success callback for each request.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface UpdatePhoneContract {
    interface UpdatePhoneIView extends IView {
        void fail(Throwable throwable);

        void refresh(BaseEntity baseEntity);

        void failSendCode(Throwable throwable);

        void refreshSendCode(BaseEntity baseEntity);
    }

    interface UpdatePhoneIModel extends IModel {
        Observable<BaseEntity> requestUpdatePhone(Map<String, Object> stringObjectMap);

        Observable<BaseEntity> requestSendMessageCode(Map<String, Object> stringObjectMap);
    }
}
