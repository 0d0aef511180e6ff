/*
 * Wraps the payment screen's backend calls. Each public request method packs its arguments into a
 * HashMap or passes them directly, asks the model for a stream, and subscribes an anonymous
 * Observer that hands the single result or the error to a matching success or failure callback on
 * the view. All calls share one threading setup: model work on the io scheduler and callbacks on
 * the Android main thread. None of the methods returns a value or keeps state of its own; the only
 * shared action is that every subscription's Disposable is passed to addSetList and dismissLoading
 * is called at subscribe time.
 */
package com.norsarix.shop.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.shop.interfaces.contract.PayContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PayPresenter extends BasePresenter<PayContract.PayView, PayContract.PayModel> implements PayContract.IPresenter {

    /**
     * Hands the model and view to BasePresenter; the methods below reach them through the
     * inherited mModel and mView fields or through getView().
     */
    public PayPresenter(PayContract.PayModel model, PayContract.PayView view) {
        super(model, view);
    }

    /**
     * Sends appId, payWayCode and orderNo under those exact keys, so renaming a key changes the
     * request body the model receives.
     */
    @Override
    public void PayPresenter(int appid, String payWayCode, String orderNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", appid);
        map.put("payWayCode", payWayCode);
        map.put("orderNo", orderNo);
        // subscribeOn(Schedulers.io()) moves the model's upstream work off the caller's thread
        // wherever it sits in the chain, while observeOn(AndroidSchedulers.mainThread()) makes
        // onNext and onError run on the main thread so the view can touch its widgets; the same
        // chain is repeated in every request below.
        mModel.PayContract(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the thread that called this method, before the io
                        // work is scheduled, so dismissLoading is called here at the start of the
                        // request rather than when the response arrives.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity profileEntity) {
                        getView().PaySuccess(profileEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets the throwable, a null second argument and the throwable's
                        // message; if the throwable has no message the third argument is null as
                        // well.
                        getView().PayFail(e, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only the app id is sent, passed straight to the model without a map. A failure here also
     * goes to PayFail, so the view receives errors from this call and from the pay call through
     * the same callback.
     */
    @Override
    public void ChannelListPresenter(int appid) {
        mModel.ChannelListContract(appid).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity profileEntity) {
                        getView().ChannelListSuccess(profileEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().PayFail(e, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * appId is put into the map as a boxed Long and orderType as an Integer, so the serialized
     * types follow these parameter types.
     */
    public void requestPaymentChannel(String platformType, long appId, String payScene, String orderNo, int orderType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("platformType", platformType);
        map.put("appId", appId);
        map.put("payScene", payScene);
        map.put("orderNo", orderNo);
        map.put("orderType", orderType);
        mModel.paymentChannelRequest(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity profileEntity) {
                        mView.refreshPaymentChannel(profileEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failPaymentChannel(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds the same body as requestPaymentChannel plus the merchant id, which is stored under
     * the key "merchantID" with a capital ID. It uses the same model call and the same
     * refreshPaymentChannel and failPaymentChannel callbacks, so the view cannot tell which of the
     * two requests a result came from.
     */
    public void requestThirdPartyChannel(String platformType, long appId, String payScene, String orderNo, int orderType, String merchantId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("platformType", platformType);
        map.put("appId", appId);
        map.put("payScene", payScene);
        map.put("orderNo", orderNo);
        map.put("orderType", orderType);
        map.put("merchantID", merchantId);
        mModel.paymentChannelRequest(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity profileEntity) {
                        mView.refreshPaymentChannel(profileEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failPaymentChannel(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The order number goes to the model as a plain argument instead of a map, and the outcome
     * goes to refreshPaymentAddress or failPaymentAddress.
     */
    public void requestPaymentAddress(String orderNo){
        mModel.paymentAddressRequest(orderNo).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity profileEntity) {
                        mView.refreshPaymentAddress(profileEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failPaymentAddress(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Takes a single identifier and passes it unchanged to the model; the result feeds the view's
     * countdown callbacks.
     */
    public void requestPayTimeCountDown(String total_outtrade_no){
        mModel.payTimeCountDown(total_outtrade_no).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity profileEntity) {
                        mView.refreshCountDown(profileEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failCountDown(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Same shape as requestPayTimeCountDown but on a separate model call with its own
     * refreshThirdPartyCountDown and failThirdPartyCountDown callbacks, so the two countdowns can
     * run and fail independently.
     */
    public void requestThirdPartyPayTimeCountDown(String total_outtrade_no){
        mModel.thirdPartyPayTimeCountDown(total_outtrade_no).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity profileEntity) {
                        mView.refreshThirdPartyCountDown(profileEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failThirdPartyCountDown(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void requestPaymentAgg(long appId, String channel, String payWay, String orderNo){
        HashMap<String, Object> map = new HashMap<>();
        // The platform type is fixed to "ANDROID" here, while the other request methods take it
        // from the caller.
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        map.put("channel", channel);
        map.put("payWay", payWay);
        map.put("orderNo", orderNo);
        mModel.paymentAggRequest(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity profileEntity) {
                        mView.refreshPaymentAgg(profileEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failPaymentAgg(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike the channel requests, appId is a String here, so the map holds a String rather than a
     * Long under "appId".
     */
    public void requestPaymentHFBUnified(String platformType, String appId, String orderNo, String channel, String payWay, int orderType){
        HashMap<String, Object> map = new HashMap<>();
        map.put("platformType", platformType);
        map.put("appId", appId);
        map.put("channel", channel);
        map.put("payWay", payWay);
        map.put("orderNo", orderNo);
        map.put("orderType", orderType);
        mModel.paymentHFBUnifiedRequest(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity profileEntity) {
                        mView.refreshPaymentHFBUnified(profileEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failPaymentHFBUnified(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * This overload adds openId. Overloads are picked by parameter position: a String after the
     * int orderType selects this one, while a String before it selects the bindCardId overload
     * below.
     */
    public void requestPaymentHFBUnified(String platformType, String appId, String orderNo, String channel, String payWay, int orderType, String openId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("platformType", platformType);
        map.put("appId", appId);
        map.put("channel", channel);
        map.put("payWay", payWay);
        map.put("orderNo", orderNo);
        map.put("orderType", orderType);
        map.put("openId", openId);
        mModel.paymentHFBUnifiedRequest(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity profileEntity) {
                        mView.refreshPaymentHFBUnified(profileEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failPaymentHFBUnified(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * This overload adds bindCardId. All three requestPaymentHFBUnified overloads end in
     * refreshPaymentHFBUnified or failPaymentHFBUnified, so the view receives the same callback
     * whichever one was called.
     */
    public void requestPaymentHFBUnified(String platformType, String appId, String orderNo, String channel, String payWay, String bindCardId, int orderType){
        HashMap<String, Object> map = new HashMap<>();
        map.put("platformType", platformType);
        map.put("appId", appId);
        map.put("channel", channel);
        map.put("payWay", payWay);
        map.put("orderNo", orderNo);
        map.put("bindCardId", bindCardId);
        map.put("orderType", orderType);
        mModel.paymentHFBUnifiedRequest(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity profileEntity) {
                        mView.refreshPaymentHFBUnified(profileEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failPaymentHFBUnified(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void requestBankPayConfirm(String platformType, String appId, String orderNo, String captcha, String requestId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("platformType", platformType);
        map.put("appId", appId);
        // The same appId value is sent twice, under "appId" and under "mallId".
        map.put("mallId", appId);
        map.put("orderNo", orderNo);
        map.put("captcha", captcha);
        map.put("requestId", requestId);
        mModel.bankPayConfirmRequest(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity profileEntity) {
                        mView.refreshBankPayConfirm(profileEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.failBankPayConfirm(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * These no-op overrides fill the supertype's observer methods; none of the request methods
     * route through them, because each subscribes its own anonymous Observer.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(BaseEntity baseEntity) {
    }

}
