/*
 * Drives the forgotten-password screen: it builds request maps from the view's input, hands them
 * to the model, and routes the results back to the view on the Android main thread. The presenter
 * itself observes the reset request, and its onNext and onError call refresh and fail. The
 * SMS-code request gets its own anonymous observer that feeds refreshSendCode and failSendCode, so
 * the two replies never reach the same view callback. Both requests run on an io-scheduler thread.
 */
package com.norsarix.login.presenter;

import android.util.Log;

import com.norsarix.login.contract.ForgetPasswordContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.ForgetPasswordIView, ForgetPasswordContract.ForgetPasswordIModel> {


    public ForgetPasswordPresenter(ForgetPasswordContract.ForgetPasswordIModel model, ForgetPasswordContract.ForgetPasswordIView view) {
        super(model, view);
    }

    /**
     * Null arguments are stored as null values, since HashMap accepts them. Nothing here checks
     * the input before it is sent.
     */
    public void requestForgetPassword(String phone, String passWord, String smsId, String smsCode) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("passWord", passWord);
        hashMap.put("smsId", smsId);
        hashMap.put("smsCode", smsCode);
        mModel.requestForgetPassword(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(this);

    }

    public void requestSendMessageCode(long appId, String mobile, int templateId) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        // mallId is filled from appId too, so the caller supplies one id for both keys.
        map.put("mallId", appId);
        map.put("mobile", mobile);
        map.put("templateId", templateId);
        mModel.requestSendMessageCode(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                mView.refreshSendCode(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failSendCode(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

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
