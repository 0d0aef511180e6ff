/*
 * Defines the authentication contract, with a model and a view only. Each of the six model
 * requests returns an Observable of BaseEntity, and the view has one refresh and fail pair per
 * request. A presenter must therefore route each stream to its own pair.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface MainAuthenticationContract {
    /**
     * 功能：model层契约
     */
    interface MainAuthenticationIModel extends IModel {
        Observable<BaseEntity> requestMainAuthentication();
        /**
         * Only the manual, auto and real-name requests take a parameter map; the other three take
         * no arguments.
         */
        Observable<BaseEntity> requestAuthenManual(Map<String, Object> map);
        Observable<BaseEntity> requestAuthenGet();
        Observable<BaseEntity> requestAuthenAuto(Map<String, Object> map);
        Observable<BaseEntity> requestOSS();
        Observable<BaseEntity> requestRealNameAuth(Map<String, Object> map);
    }

    /**
     * 功能：view层契约
     */
    interface MainAuthenticationIView extends IView {
        void refresh(BaseEntity data);
        void fail(Throwable throwable);

        void refreshManual(BaseEntity data);
        void failManual(Throwable throwable);

        void refreshAuthenGet(BaseEntity data);
        void failAuthenGet(Throwable throwable);

        void refreshAuto(BaseEntity data);
        void failAuto(Throwable throwable);

        void refreshOSS(BaseEntity data);
        void failOSS(Throwable throwable);

        void refreshRealNameAuth(BaseEntity data);
        void failRealNameAuth(Throwable throwable);
    }
}
