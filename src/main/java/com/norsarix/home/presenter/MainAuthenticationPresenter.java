/*
 * Runs the identity-verification requests for a screen. Each public method gets an Observable of
 * BaseEntity from the model, runs it on the RxJava io scheduler and receives callbacks on the
 * Android main thread. It sends the single result to a request-specific refresh method on the view
 * and an error to the matching fail method. The form-sending requests build a new HashMap on each
 * call, with platformType fixed to ANDROID plus the caller's values. No state is kept between
 * calls, so the requests can be made in any order.
 */
package com.norsarix.home.presenter;

import com.norsarix.home.contract.MainAuthenticationContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The type parameters list the view first and the model second, but the constructor takes the
 * model first. The mModel and mView fields used below are not declared here, so they come from
 * BasePresenter.
 */
public class MainAuthenticationPresenter extends BasePresenter<MainAuthenticationContract.MainAuthenticationIView, MainAuthenticationContract.MainAuthenticationIModel> {
    public MainAuthenticationPresenter(MainAuthenticationContract.MainAuthenticationIModel mModel, MainAuthenticationContract.MainAuthenticationIView mView) {
        super(mModel, mView);
    }

    /**
     * Takes no arguments, so what gets sent is decided entirely by the model. Success goes to
     * refresh and failure to fail. onComplete does nothing, so the view learns only of the result
     * or the error.
     */
    public void requestMainAuthentication() {
        // subscribeOn(io) puts the model's work on a background thread wherever it sits in the
        // chain. observeOn(mainThread) makes onNext and onError run on the UI thread, where the
        // view calls need to be made.
        mModel.requestMainAuthentication()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is handed to addSetList, and this class keeps no other
                        // reference to the running request.
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity login) {
                        mView.refresh(login);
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
     * Uses the same pipeline as requestMainAuthentication but reports through refreshOSS and
     * failOSS, so the view can tell the two results apart.
     */
    public void requestOSS() {
        mModel.requestOSS()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity login) {
                        mView.refreshOSS(login);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failOSS(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports through refreshAuthenGet and failAuthenGet; as with the other no-argument requests,
     * its payload comes wholly from the model.
     */
    public void requestAuthenGet() {
        mModel.requestAuthenGet()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity login) {
                        mView.refreshAuthenGet(login);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failAuthenGet(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends four keys, and requestBody goes under the idCard key. For example, appId a1, realName
     * R and requestBody X give {platformType=ANDROID, appId=a1, realName=R, idCard=X}. A null
     * argument is stored as a null value, because HashMap allows it.
     */
    public void requestAuthenAuto(String appId, String realName, String requestBody) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        map.put("realName", realName);
        map.put("idCard", requestBody);

        mModel.requestAuthenAuto(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity login) {
                        mView.refreshAuto(login);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failAuto(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends seven keys: the four fields of the automatic request, the two image strings as idImg1
     * and idImg2, and certificateType fixed to the string 0. Results go to refreshManual or
     * failManual.
     */
    public void requestAuthenManual(String appId, String realName, String idCard, String img1, String img2) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        map.put("realName", realName);
        map.put("idCard", idCard);
        map.put("idImg1", img1);
        map.put("idImg2", img2);
        map.put("certificateType", "0");

        mModel.requestAuthenManual(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity login) {
                        mView.refreshManual(login);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failManual(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends eight keys: the manual-request fields minus certificateType, plus metalInfo, with
     * classId fixed to the string 0.
     */
    public void requestRealNameAuth(String appId, String realName, String idCard, String img1, String img2, String metalInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        map.put("realName", realName);
        map.put("idCard", idCard);
        map.put("metalInfo", metalInfo);
        map.put("idImg1", img1);
        map.put("idImg2", img2);
        map.put("classId", "0");

        mModel.requestRealNameAuth(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity login) {
                        // Both overloads report through this same callback, so the view cannot
                        // tell which one produced the result.
                        mView.refreshRealNameAuth(login);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failRealNameAuth(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Overload without images: it sends six keys, the same as the six-argument version minus
     * idImg1 and idImg2, through the same model call.
     */
    public void requestRealNameAuth(String appId, String realName, String idCard, String metalInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        map.put("realName", realName);
        map.put("idCard", idCard);
        map.put("metalInfo", metalInfo);
        map.put("classId", "0");

        mModel.requestRealNameAuth(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity login) {
                        mView.refreshRealNameAuth(login);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failRealNameAuth(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onNext(BaseEntity login) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
