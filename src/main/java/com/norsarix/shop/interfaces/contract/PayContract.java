/*
 * Groups the roles for paying an order. The presenter starts a payment by app id, pay-way code and
 * order number, and loads the payment channels for a user. The model adds countdown, aggregate,
 * channel, address, bank-confirm and unified payment requests, each returning an Observable of
 * BaseEntity. The view pairs a refresh and a fail callback for each of these, and the fail
 * callbacks receive only the throwable.
 */
package com.norsarix.shop.interfaces.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface PayContract {
    interface IPresenter {
        void PayPresenter(int appid, String payWayCode, String orderNo);

        void ChannelListPresenter(int userId);
    }

    interface PayModel extends IModel {
        Observable<BaseEntity> PayContract(Map<String, Object> map);

        Observable<BaseEntity> ChannelListContract(int userId);

        // 支付倒计时
        Observable<BaseEntity> payTimeCountDown(String orderId);

        // 第三方支付倒计时
        Observable<BaseEntity> thirdPartyPayTimeCountDown(String orderId);

        /**
         * This request and the next take a parameter map, while the countdown and address requests
         * take the order id string directly.
         */
        Observable<BaseEntity> paymentAggRequest(Map<String, Object> mapOrderId);

        Observable<BaseEntity> paymentChannelRequest(Map<String, Object> mapOrderId);

        Observable<BaseEntity> paymentAddressRequest(String orderId);



        /**
         * Answered by refreshBankPayConfirm or failBankPayConfirm on the view.
         */
        Observable<BaseEntity> bankPayConfirmRequest(Map<String, Object> params);

        Observable<BaseEntity> paymentHFBUnifiedRequest(Map<String, Object> params);

    }

    interface PayView extends IView {
        void PaySuccess(BaseEntity channelListbean);

        void ChannelListSuccess(BaseEntity channelListbean);

        /**
         * Carries a code and message in addition to the throwable, unlike the fail callbacks
         * below.
         */
        void PayFail(Throwable exception, String code, String msg);

        /**
         * Receives the result of payTimeCountDown; failCountDown is its error pair.
         */
        void refreshCountDown(BaseEntity baseEntity);

        void failCountDown(Throwable e);

        void refreshThirdPartyCountDown(BaseEntity baseEntity);

        void failThirdPartyCountDown(Throwable e);

        void refreshPaymentAgg(BaseEntity baseEntity);

        void failPaymentAgg(Throwable e);

        void refreshPaymentChannel(BaseEntity baseEntity);

        void failPaymentChannel(Throwable e);

        void refreshPaymentAddress(BaseEntity baseEntity);

        void failPaymentAddress(Throwable e);


        void refreshBankPayConfirm(BaseEntity baseEntity);
        void failBankPayConfirm(Throwable resultStr);
        void refreshPaymentHFBUnified(BaseEntity baseEntity);
        void failPaymentHFBUnified(Throwable resultStr);
    }

}
