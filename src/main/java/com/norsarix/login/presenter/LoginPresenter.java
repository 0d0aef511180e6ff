/*
 * Runs the login screen's requests. Each public method fills a map or argument list, calls the
 * matching LoginModel method, runs it on an io-scheduler thread and handles the reply on the main
 * thread through its own anonymous observer. A login reply with code 200 writes the session into
 * SharedPreferences, sets SaaSUtils.ISLOGIN, and starts two follow-up calls, the user signature
 * fetch and the JPush registration, before the view is told. The user-center and signature calls
 * likewise store their data in SharedPreferences when the code is 200.
 */
package com.norsarix.login.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.norsarix.login.contract.LoginContract;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.GetUserSigEntity;
import com.norsarix.mvp.bean.LoginEntity;
import com.norsarix.mvp.bean.UserCenterEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 调用model处理业务的结果返回给view
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginIView, LoginContract.LoginIModel> {
    public LoginPresenter(LoginContract.LoginIModel model, LoginContract.LoginIView view) {
        super(model, view);
    }

    /**
     * context is final because the success branch passes it on to requestUsersig and
     * requestJPushRegister after the reply arrives. smsId is sent only when loginMode is 3; for
     * any other mode it may be null and is ignored.
     */
    public void requestLogin(final Context context, String userName, String passWord, int loginMode, String smsId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userName", userName);
        hashMap.put("passWord", passWord);
        hashMap.put("loginMode", loginMode);
        if (loginMode == 3) {
            hashMap.put("smsId", smsId);
        }
        mModel.requestLogin(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        Log.e("vup","onNext:");
                        // The cast assumes the login reply arrives as a LoginEntity; any other
                        // BaseEntity subtype throws ClassCastException here.
                        LoginEntity loginEntity = (LoginEntity) baseEntity;
                        // Only code 200 stores the session. Any other code skips the writes and
                        // the follow-up calls but still reaches mView.refresh below, so the view
                        // must check the code itself.
                        if (loginEntity.getCode() == 200) {
                            SharedPreferencesUtils.sharedPreferencesPutBoolean("islogin", true);
                            SharedPreferencesUtils.sharedPreferencesPutString("userId", loginEntity.getData().getUserId() + "");
                            SharedPreferencesUtils.sharedPreferencesPutString("userToken", loginEntity.getData().getToken());
                            SharedPreferencesUtils.sharedPreferencesPutString("thirdToken", loginEntity.getData().getThirdToken());
                            StringBuilder stringBuilder = new StringBuilder();
                            // Builds the signature user ID as U, then the AppId parsed to a long,
                            // then the user id. Parsing drops leading zeros, so an AppId of 0012
                            // with user 57 gives U1257. A non-numeric AppId throws
                            // NumberFormatException.
                            stringBuilder.append("U").append(Long.parseLong(ApiAppId.AppId)).append(loginEntity.getData().getUserId());

                            // The signature fetch and the push registration start one after the
                            // other but do not wait for each other. Their replies are delivered on
                            // the main thread, so refresh below runs before either of them.
                            requestUsersig(context, stringBuilder.toString(), Long.parseLong(ApiAppId.AppId));
                            // The user id is turned into text and parsed back to a long, so its
                            // text form must be all digits or parseLong throws.
                            requestJPushRegister(context, Long.parseLong(ApiAppId.AppId), Long.parseLong(loginEntity.getData().getUserId() + ""));
                            SaaSUtils.ISLOGIN = true;
                        }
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

    /**
     * Fetches the profile for the given authorization string. On code 200 it caches userName,
     * levelPic, phone, nickName and the head picture (under the key head_image) in
     * SharedPreferences, and it passes every reply to refreshUserCenter. Errors are not forwarded
     * to the view.
     */
    public void requestUserCenter(String authorization) {
        mModel.requestUserCenter(authorization).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        Log.e("vup", "onNext:");
                        UserCenterEntity userCenterEntity = (UserCenterEntity) baseEntity;
                        if (userCenterEntity.getCode() == 200) {
                            SharedPreferencesUtils.sharedPreferencesPutString("userName", userCenterEntity.getData().getUserName());
                            SharedPreferencesUtils.sharedPreferencesPutString("levelPic", userCenterEntity.getData().getLevelPic());
                            SharedPreferencesUtils.sharedPreferencesPutString("phone", userCenterEntity.getData().getPhone());
                            SharedPreferencesUtils.sharedPreferencesPutString("nickName", userCenterEntity.getData().getNickName());
                            SharedPreferencesUtils.sharedPreferencesPutString("head_image", userCenterEntity.getData().getHeadPic());
                        }
                        mView.refreshUserCenter(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the signature for userID under sdkAppId. On code 200 it stores the value as userSig
     * and then sends a local broadcast carrying data=refresh_message. Non-200 replies and errors
     * produce no store and no broadcast, and nothing reaches the view.
     */
    public void requestUsersig(final Context context, String userID, long sdkAppId) {
        mModel.requestGetUserSig(userID, sdkAppId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        Log.e("vup", "onNext:");
                        GetUserSigEntity getUserSigEntity = (GetUserSigEntity) baseEntity;
                        if (getUserSigEntity.getCode() == 200) {
                            SharedPreferencesUtils.sharedPreferencesPutString("userSig", getUserSigEntity.getData().getSign());
                            // The broadcast goes through LocalBroadcastManager, so only receivers
                            // registered with it in this app for the CART_BROADCAST action get it.
                            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                            intent.putExtra("data", "refresh_message");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Registers this device's JPush registration ID with the server for userId. The ID is read
     * from JPushInterface at call time. The reply and any error are ignored, so the view hears
     * nothing either way.
     */
    public void requestJPushRegister(Context context, long appId, long userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        // mallId takes the appId value, as it does in requestMyState and requestSendMessageCode.
        map.put("mallId", appId);
        map.put("registerId", JPushInterface.getRegistrationID(context));
        map.put("userId", userId);
        map.put("registerType", 1);
        mModel.requestJPushRegister(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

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
        });
    }

    /**
     * Asks for the user's state for appId and userId. Replies go to refreshState with no code
     * check here, and errors go to failState.
     */
    public void requestMyState(long appId,long userId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("platformType", "ANDROID");
        hashMap.put("appId", appId);
        hashMap.put("mallId", appId);
        hashMap.put("userId", userId);
        mModel.requestMyState(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                Log.e("vup", "onNext:");
                mView.refreshState(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failState(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Builds the same request map and uses the same callbacks as
     * ForgetPasswordPresenter.requestSendMessageCode. Replies go to refreshSendCode whatever their
     * code, and errors go to failSendCode.
     */
    public void requestSendMessageCode(long appId, String mobile, int templateId) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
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

    /**
     * Unlike the other appId-based maps in this class, this one has no mallId key; walletId and
     * businessType pass through as given. Replies go to refreshWalletToken and errors to
     * failWalletToken.
     */
    public void requestWalletToken(long appId, String walletId, String businessType) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        map.put("walletId", walletId);
        map.put("businessType", businessType);
        mModel.requestWalletToken(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                mView.refreshWalletToken(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failWalletToken(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Takes no arguments, and the model calls its USERCENTERTYPE endpoint with nothing else.
     * Replies go to refreshWalletDetail and errors to failWalletDetail.
     */
    public void requestWalletDetail() {
        mModel.requestWalletDetail().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                mView.refreshWalletDetail(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failWalletDetail(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes userTool to the model unchanged. Replies go to refreshUserTool and errors to
     * failUserTool.
     */
    public void requestUserTool(String userTool) {
        mModel.requestUserTool(userTool).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                mView.refreshUserTool(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failUserTool(e);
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
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
    }

}
