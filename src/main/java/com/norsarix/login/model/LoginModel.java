/*
 * Supplies the login screen's network calls as Observables, one ApiService endpoint per method.
 * Each method takes a Retrofit instance from the HttpFactory singleton by HttpType, creates the
 * ApiService proxy, calls the endpoint and maps the reply through ChangeFuntion. Methods that take
 * a map send it through createBody. Those that take plain arguments or none pass them straight to
 * the endpoint, and all of them use USERCENTERTYPE. Nothing subscribes or chooses threads here;
 * LoginPresenter does both.
 */
package com.norsarix.login.model;

import com.norsarix.login.contract.LoginContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel extends BaseModel implements LoginContract.LoginIModel {

    @Override
    public Observable<BaseEntity> requestLogin(Map<String, Object> map) {
        // Login is the only map-based call in this class that uses LOGINTYPE rather than
        // LOGINTYPEPOST. Changing the HttpType changes which Retrofit instance carries the
        // request.
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class).loginRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestUserCenter(String access_token) {
        // access_token goes to the endpoint as given, with no createBody wrapping.
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).userCenterRequest(access_token).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestGetUserSig(String userID, long sdkAppId) {
        // userID and sdkAppId go to the endpoint as plain arguments. LoginPresenter builds userID
        // as U followed by the app id and the user id.
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).getUserSigRequest(userID, sdkAppId).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestJPushRegister(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class).jPushRegisterRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestMyState(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class).myStateRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestSendMessageCode(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class).sendMessageCodeRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestWalletToken(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class).walletTokenRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestWalletDetail() {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).walletDetailRequest().map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> requestUserTool(String toolType) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).userToolRequest(toolType).map(new ChangeFuntion<BaseEntity>());
    }
}
