/*
 * Checks the stored ID number and sends a single ID card authentication request. On success the
 * business controller advances; otherwise the failure cause is shown in a dialog. The activity's
 * text watcher calls setIdentificationNumber, so the number is current when a click calls
 * onHttpAuthID. Tracking points record the start, the success and each kind of failure.
 */
package com.fenretix.sdk.wepay.features.password;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.AuthenticationIdNumReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;

public class RetrievePayPwdPresenterImpl extends AbstractWbxMixinDelegatePresenter<RetrievePayPwdView> implements RetrievePayPwdPresenter {

    /**
     * Last ID text with all spaces removed; onHttpAuthID reads it directly.
     */
    public String identificationNumber;

    @Override
    public void onHttpAuthID() {
        // An empty or null number gets a toast and the field error effect, and no request is sent.
        if (TextUtils.isEmpty(this.identificationNumber)) {
            AndroidX.showToast(getContext(), getContext().getString(R.string.wbx_sdk_hint_input_id_card));
            viewApi.onEffectErrorTipIdentificationNumber();
            return;
        }
        // The length is counted after spaces are removed: "1101 0119 90" becomes 10 characters and
        // is rejected. Any length of 15 or more passes this check.
        if (this.identificationNumber.length() < 15) {
            AndroidX.showToast(getContext(), getContext().getString(R.string.wbx_sdk_hint_id_number_length_error));
            viewApi.onEffectErrorTipIdentificationNumber();
            return;
        }
        // Loading is shown before the request; the success callback hides it first, and the
        // exception path hands over to handleFailure.
        handlerLoading(true);
        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起身份证认证请求");

        AuthenticationIdNumReq req = new AuthenticationIdNumReq(this.identificationNumber);
        getWePayApi().authSingleIdCardNo(req, success -> {
            handlerLoading(false);
            // Both the auth status and the overall status must be SUCCESS; any other pair is
            // tracked with both values and shown as the returned cause.
            if (NetworkApiStatus.SUCCESS == success.getAuthStatus()
                    && NetworkApiStatus.SUCCESS == success.getStatus()) {
                // 验证成功,下一步.
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "身份证认证请求成功");
                controllerDelegateProxy.nextBusiness();
            } else {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "单身份证认证请求失败", MapX.toMap(
                        new Pair<>("status", success.getStatus()),
                        new Pair<>("authStatus", success.getAuthStatus())
                ), null, MapX.toMap("cause", success.getCause()));
                // 验证失败.
                postShowAlertDialog(success.getCause(), R.string.wbx_sdk_sure);
            }
        }, exception -> {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "身份证认证请求失败", null, null, MapX.toMap(
                    new Pair<>("cause", exception.getCause())
            ));
            handleFailure(exception);
        });
    }

    @Override
    public void setIdentificationNumber(Editable s) {
        // Converts the Editable to text and removes each ASCII space (the regex "[ ]" does not
        // match other whitespace). For example, "110101 19900101 1234" becomes the 18-character
        // "110101199001011234".
        this.identificationNumber = ObjectX.safeConvert(s, Object::toString, (com.fenretix.utils.function.Function<String, String>) it -> it.replaceAll("[ ]", ""));
    }
}
