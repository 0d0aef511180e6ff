/*
 * Changes a user's phone number and sends SMS verification codes. Both request methods put their
 * arguments into a map, pass it to the model, and subscribe on an io thread with delivery on the
 * Android main thread. The phone change reports through mView.refresh/fail, and the code sending
 * reports through refreshSendCode/failSendCode.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.UpdatePhoneContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新手机号
 */
public class UpdatePhonePresenter extends BasePresenter<UpdatePhoneContract.UpdatePhoneIView, UpdatePhoneContract.UpdatePhoneIModel> {
    public UpdatePhonePresenter(UpdatePhoneContract.UpdatePhoneIModel iModel, UpdatePhoneContract.UpdatePhoneIView iView) {
        super(iModel, iView);
    }

    /**
     * A phone change carries two code/smsId pairs (phoneCode with smsId, phoneCode2 with smsId2)
     * plus phone and pwd, all in one request. appId and mallId are boxed as Long.
     */
    public void requestUpdatePhone(long appId,long mallId,String phoneCode,String smsId,String phone,String phoneCode2,String smsId2,String pwd) {

        Map<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("mallId", mallId);
        map.put("phoneCode", phoneCode);
        map.put("smsId", smsId);
        map.put("phone", phone);
        map.put("phoneCode2", phoneCode2);
        map.put("smsId2", smsId2);
        map.put("pwd", pwd);

        // observeOn comes before subscribeOn, yet the subscription still starts on an io thread.
        // The mView calls in onNext and onError run on the main thread.
        mModel.requestUpdatePhone(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    // The Disposable is not kept, so neither request can be cancelled from this
                    // presenter.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.refresh(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void requestSendMessageCode(long appId,String mobile,int templateId) {

        Map<String, Object> map = new HashMap<>();
        // The platform type is fixed to "ANDROID". templateId is passed through as an Integer.
        map.put("platformType",  "ANDROID");
        map.put("appId", appId);
        map.put("mallId", appId);
        map.put("mobile", mobile);
        map.put("templateId", templateId);

        mModel.requestSendMessageCode(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Replies to code sending use their own view callbacks, so the view can
                        // tell them apart from the phone-change reply.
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

    /**
     * The request methods use anonymous observers; these presenter callbacks stay empty.
     */
    @Override
    public void onNext(BaseEntity baseEntity) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
