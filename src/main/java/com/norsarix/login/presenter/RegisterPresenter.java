/*
 * Submits a new account to the register endpoint and reports the outcome. The presenter itself
 * observes the request and forwards replies to the view's refresh and failures to fail on the main
 * thread, while the call runs on an io thread.
 */
package com.norsarix.login.presenter;

import android.util.Log;

import com.norsarix.login.contract.RegisterContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterIView, RegisterContract.RegisterIModel> {
    public RegisterPresenter(RegisterContract.RegisterIModel model, RegisterContract.RegisterIView view) {
        super(model, view);
    }

    /**
     * codeId is sent under the key inviteId. unionId, nickName and headImgUrl are always sent as
     * empty strings.
     */
    public void requestRegister(String phone, String pwd, int code, String codeId, String phoneCode, String smsId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("phoneCode", phoneCode);
        hashMap.put("smsId", smsId);
        hashMap.put("inviteId", codeId);
        hashMap.put("pwd", pwd);
        hashMap.put("unionId", "");
        hashMap.put("nickName", "");
        hashMap.put("headImgUrl", "");
        mModel.requestRegister(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(this);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Every reply goes to refresh whatever its code, so the view decides whether registration
     * succeeded.
     */
    @Override
    public void onNext(BaseEntity baseEntity) {
        Log.e("vup", "onNext:");
        mView.refresh(baseEntity);
    }

    @Override
    public void onError(Throwable e) {
        mView.fail(e);
    }

    @Override
    public void onComplete() {

    }
}
