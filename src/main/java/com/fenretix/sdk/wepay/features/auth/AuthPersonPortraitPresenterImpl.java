/*
 * Backs the portrait screen with two requests through the WePay API: one fetches a live-auth
 * access token, and the other asks the server whether the person is authenticated. Each request
 * turns the loading indicator on before it is sent and off in both its response and failure
 * callbacks. Errors surface either as an alert dialog or through the consumer passed in by the
 * activity.
 */
package com.fenretix.sdk.wepay.features.auth;

import android.os.Handler;
import android.os.Looper;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.AuthPersonReq;
import com.fenretix.sdk.wepay.domain.req.DazzlingColorLiveAuthReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Consumer1;
import com.fenretix.utils.property.Lazy;

public class AuthPersonPortraitPresenterImpl extends AbstractWbxMixinDelegatePresenter<AuthPersonPortraitView>
        implements AuthPersonPortraitPresenter {

    /**
     * Main-thread handler created on first get(); onDestroy clears and disposes it.
     */
    public final Lazy<Handler> mainHandler = new Lazy<>(() ->
            new Handler(Looper.getMainLooper()));

    @Override
    public void fetchDazzlingColorLiveAuthToken(Consumer<String> consumer) {
        handlerLoading(true);
        // The request carries the AUTH_PERSON evoke code name. The consumer receives the token
        // only when the status is SUCCESS; otherwise the server cause or a network message is
        // shown in an alert and the consumer is not called.
        getWePayApi().dazzlingColorLiveAuth(new DazzlingColorLiveAuthReq(null,
                        EvokeCode.AUTH_PERSON.name()),
                bean -> {
                    handlerLoading(false);
                    if (bean.getStatus() == NetworkApiStatus.SUCCESS) {
                        consumer.accept(bean.getAccessToken());
                    } else {
                        postShowAlertDialog(bean.getCause(), R.string.wbx_sdk_sure);
                    }
                },
                failure -> {
                    handlerLoading(false);
                    postShowAlertDialog(R.string.wbx_sdk_network_abnormal, R.string.wbx_sdk_sure);
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first so that destroying does not create a handler just to clear it.
        if (mainHandler.isInitialized()) {
            mainHandler.get().removeCallbacksAndMessages(null);
        }
        mainHandler.dispose();
    }

    @Override
    public void onHttpAuthPerson(Consumer1<Boolean, String> consumer) {
        handlerLoading(true);
        AuthPersonReq payPasswordReq = new AuthPersonReq("");
        getWePayApi().authPerson(payPasswordReq, baseResponseBean -> {
            handlerLoading(false);
            // Both the request status and the auth status must be SUCCESS for the check to pass.
            if (NetworkApiStatus.SUCCESS == baseResponseBean.getStatus() &&
                    NetworkApiStatus.SUCCESS == baseResponseBean.getAuthStatus()) {
                viewApi.setStateHint(getContext().getString(R.string.wbx_sdk_txt_detect_success));
                // Only a flow started for person authentication gets true through the consumer;
                // any other flow moves straight to the next business step and the consumer is not
                // called.
                if (bundleDelegateProxy.getOriginEvokeCode() == EvokeCode.AUTH_PERSON) {
                    consumer.accept(true, null);
                } else {
                    controllerDelegateProxy.nextBusiness();
                }
            } else {
                viewApi.setStateHint(getContext().getString(R.string.wbx_sdk_txt_detect_fail));
                consumer.accept(false, baseResponseBean.getCause());
            }
        }, failure -> {
            handlerLoading(false);
            String hint = getContext().getString(R.string.wbx_sdk_txt_detect_fail);
            viewApi.setStateHint(hint);
            // A network failure passes the detect-fail hint itself as the error message.
            consumer.accept(false, hint);
        });
    }
}
