/*
 * Runs the one-step bank card binding that needs no card number. It shows loading, records
 * tracking points, sends the request through the inherited WePay API and routes the reply. A
 * success reply whose bind status asks for a redirect opens the web activity with the redirect URL
 * and the reply attached. Any other reply shows its cause in an alert, and transport failures go
 * to the shared failure handler.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Pair;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.bean.OneStepBindBankCardResultBean;
import com.fenretix.sdk.wepay.domain.req.OneStepBindBankCardRequestReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.utils.extentions.MapX;

public class AddBankCardNoneCardNumberPresenterImpl
        extends AbstractWbxMixinDelegatePresenter<AddBankCardNoneCardNumberBottomPopupView>
        implements AddBankCardNoneCardNumberPresenter {
    @Override
    public void onHttpOneStepBindBankCard(OneStepBindBankCardRequestReq oneStepBindBankCardRequestReq) {
        // Loading is switched on here and switched off in the response callback before the result
        // is inspected, so it clears for success and error replies alike.
        handlerLoading(true);
        UserBehaviorTrackService.point("", "准备发起免银行卡号一件绑卡请求");
        getWePayApi().oneStepBindBankCard(oneStepBindBankCardRequestReq, resZ -> {
            UserBehaviorTrackService.point("", "响应免银行卡号一件绑卡请求", MapX.toMap(
                    new Pair<>("bankCode", oneStepBindBankCardRequestReq.getBankCode()),
                    new Pair<>("cardType", oneStepBindBankCardRequestReq.getCardType()),
                    new Pair<>("callbackUrl", oneStepBindBankCardRequestReq.getCallbackUrl())
                    ), null, MapX.toMap(
                    new Pair<>("cause", resZ.getCause()),
                    new Pair<>("code", resZ.getCode()),
                    new Pair<>("status", resZ.getStatus())
                    ));
                    handlerLoading(false);
            if (resZ.getStatus() == NetworkApiStatus.SUCCESS && resZ.getBindStatus() == NetworkApiStatus.REDIRECT) {
                // getContext() must be an Activity here or the cast throws, and the reply is
                // attached under the result class name, so it must be Parcelable at runtime.
                Navigation.toWbxWebActivity((Activity) getContext(), null,
                        resZ.getBindCardRedirectUrl(), 2132,
                        new Intent().putExtra(OneStepBindBankCardResultBean.class.getName(), (Parcelable) resZ));
            } else {
                postShowAlertDialog(resZ.getCause(), R.string.wbx_sdk_sure);
            }
        }, failure -> {
            UserBehaviorTrackService.point("", "免银行卡号一件绑卡出现错误", null, null, MapX
                    .toMap(
                            new Pair<>("cause", failure.getCause())
                    ));
            handleFailure(failure);
        });
    }
}
