/*
 * Pairs a login model, whose nine requests each return an RxJava Observable of BaseEntity, with a
 * view that gets results through refresh callbacks and errors through fail callbacks.
 */
package com.norsarix.login.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginContract {

    interface LoginIModel extends IModel {

        Observable<BaseEntity> requestLogin(Map<String, Object> parameters);

        Observable<BaseEntity> requestMyState(Map<String, Object> parameters);

        /**
         * Takes a bare token string instead of a parameter map, as requestUserTool does.
         */
        Observable<BaseEntity> requestUserCenter(String token);

        Observable<BaseEntity> requestUserTool(String token);

        Observable<BaseEntity> requestWalletToken(Map<String, Object> parameters);

        /**
         * The only request with no arguments.
         */
        Observable<BaseEntity> requestWalletDetail();

        Observable<BaseEntity> requestGetUserSig(String token,long sdkAppID);

        Observable<BaseEntity> requestSendMessageCode(Map<String, Object> parameters);

        /**
         * No view callback in this contract matches this request.
         */
        Observable<BaseEntity> requestJPushRegister(Map<String, Object> parameters);
    }


    interface LoginIView extends IView {

        void fail(Throwable t);

        void failState(Throwable t);

        void failUserTool(Throwable t);

        void failWalletToken(Throwable t);

        void failWalletDetail(Throwable t);

        void failUserSig(Throwable t);

        void failSendCode(Throwable t);

        void refresh(BaseEntity t);

        void refreshState(BaseEntity t);

        /**
         * Has no matching failure callback, unlike the other view pairs.
         */
        void refreshUserCenter(BaseEntity t);

        void refreshUserTool(BaseEntity t);

        void refreshWalletToken(BaseEntity t);

        void refreshWalletDetail(BaseEntity t);

        void refreshUsersig(BaseEntity t);

        void refreshSendCode(BaseEntity t);
    }
}
