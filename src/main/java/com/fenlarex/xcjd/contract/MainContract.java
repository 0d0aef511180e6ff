/*
 * Defines the main screen's MVP contract. The presenter starts a request with one string, the
 * model feeds an RxJava Observer of MainTabEntity, and the view receives the entity or a failure.
 */
package com.fenlarex.xcjd.contract;

import com.norsarix.mvp.bean.MainTabEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observer;

public interface MainContract {

    interface MainModel extends IModel {
        void MainModelContract(Observer<MainTabEntity> observer, String url);
    }

    interface MainView extends IView {
        void onMainSuccess(MainTabEntity tabEntity);
        void onMainFail(Throwable t,String errorCode,String errorMsg);
    }

    interface IPresenter {
        void MainContractPresenter(String url);
    }
}
