/*
 * Runs the two-step flow for binding a bank card. requestBankCardAdd sends the card holder's
 * details, and requestBankCardAddVerify sends a verification code together with a card id. Both
 * build a request map that carries platformType "ANDROID" and the app id, call the model on the IO
 * scheduler, and report back on the main thread, each step to its own pair of view methods. The
 * class keeps no state between the two calls, so passing the right card id to the second step is
 * up to the caller.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.BankCardAddContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BankCardAddPresenter extends BasePresenter<BankCardAddContract.BankCardAddIView, BankCardAddContract.BankCardAddIModel> {
    public BankCardAddPresenter(BankCardAddContract.BankCardAddIModel model, BankCardAddContract.BankCardAddIView view) {
        super(model, view);
    }

    @Override
    public void onNext(BaseEntity baseEntity) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    //调用添加接口
    public void requestBankCardAdd(String appid, String userid,String bankCarNum, String username, String IDnum,String phoneNum){
        Map<String, Object> mRequest = new HashMap<>();
        mRequest.put("platformType", "ANDROID");
        mRequest.put("appId", appid);
        // The same appid value is sent twice, once as appId and once as mallId, so the caller has
        // no separate mall id to pass.
        mRequest.put("mallId", appid);
        mRequest.put("userId", userid);
        mRequest.put("phoneNumber", phoneNum);
        mRequest.put("bankCardNumber", bankCarNum);
        mRequest.put("name", username);
        mRequest.put("idCardNum", IDnum);
        mModel.requestBankCardAdd(mRequest).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    // onSubscribe has an empty body, so no loading-indicator call or Disposable
                    // handling happens for this request.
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
    //调用添加第二个添加接口 验证码
    public void requestBankCardAddVerify(String appid, String userid,String Verify, String cardId){
        Map<String, Object> mRequest = new HashMap<>();
        mRequest.put("platformType", "ANDROID");
        mRequest.put("appId", appid);
        mRequest.put("mallId", appid);
        mRequest.put("userId", userid);
        // cardId goes out under bindCardId and Verify under kaptchaCode; both are forwarded as
        // given, with no format check.
        mRequest.put("bindCardId", cardId);
        mRequest.put("kaptchaCode", Verify);
        mModel.requestBankCardAddVerify(mRequest).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.refreshVerify(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failVerify(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
