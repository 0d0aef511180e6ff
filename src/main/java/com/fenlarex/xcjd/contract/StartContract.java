/*
 * Defines the splash screen's MVP contract. The presenter starts a request with one string, the
 * model feeds an RxJava Observer of StartEntity, and the view receives the entity or a failure.
 */
package com.fenlarex.xcjd.contract;

import com.norsarix.mvp.bean.StartEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observer;

public interface StartContract {

    interface StartModel extends IModel {
        void StartModelContract(Observer<StartEntity> observer, String url);
    }

    interface StartView extends IView {
        void onStartSuccess(StartEntity startEntity);
        void onStartFail(Throwable t,String errorCode,String errorMsg);
    }

    interface IPresenter {
        void StartContractPresenter(String url);
    }
}
