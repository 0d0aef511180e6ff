/*
 * Checks the payment password with the server and, on success, moves the business flow on
 * according to the check type in the evoke data. Binding simply advances. Password change and pay
 * code opening first store the entered password into copied evoke data, and unbinding sends a
 * second request through unbindCard. An EJ0000302 error offers a dialog that can start the
 * forgotten-password flow. Each step records a tracking point under the current evoke code, and
 * the caller's blocker runs after the check response is handled.
 */
package com.fenretix.sdk.wepay.features.password;

import android.util.Pair;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.DeleteCardReq;
import com.fenretix.sdk.wepay.domain.req.PasswordReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPaycodeType;
import com.fenretix.sdk.wepay.kernel.biz.bo.CurrentPaymentData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Blocker;

import java.util.Arrays;

/**
 * Verify payment password presenter
 */
public class CheckPwdPresenter extends AbstractWbxMixinDelegatePresenter<AbstractWbxMixinDelegateViewApi> implements CheckPwdPresenterApi {

    /**
     * Sends the unbind request for the bind card id held in the current payment data. It is
     * reached from a successful password check and closes the loading shown there when a response
     * arrives.
     */
    public final void unbindCard() {
        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起解绑请求");
        DeleteCardReq req = new DeleteCardReq(bundleDelegateProxy.getEvoke().getPlus().getCurrentPaymentData().getBindCardId());
        getWePayApi().unbind(req, t -> {
            /* dispose progress loading*/
            handlerLoading(false);

            /* unbind success*/
            if (t.getStatus() == NetworkApiStatus.SUCCESS) {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "解绑请求成功");
                /* change page*/
                controllerDelegateProxy.nextBusiness();
                return;
            }
            /* unbind fail*/
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "解绑请求失败",
                    null, null, MapX.toMap(new Pair<>("cause", t.getCause())));
            // A non-success status shows the server's cause in a dialog, and the flow stays on
            // this page.
            this.postShowAlertDialog(t.getCause(), R.string.wbx_sdk_sure);
        }, r -> {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "解绑请求失败",
                    null, null, MapX.toMap(new Pair<>("cause", r.getCause())));
            // A request error is passed to the shared failure handling after its cause is tracked.
            handleFailure(r);
        });
    }

    @Override
    public void onHttpCheckTradePassword(final String password, final Blocker blocker) {
        /* Popup progress loading*/
        handlerLoading(true);
        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起校验交易密码请求");
        getWePayApi().checkTradePassword(PasswordReq.checkPassword(password), (x) -> {
            // Both the status and the safe status must be SUCCESS; anything else takes the failure
            // branch.
            if (NetworkApiStatus.SUCCESS == x.getStatus() && NetworkApiStatus.SUCCESS == x.getSafeStatus()) {
                /* Verification success*/
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "校验交易密码请求成功");
                EvokeData evoke = bundleDelegateProxy.getEvoke();
                if (evoke.getCheckPwdType() == CheckPasswordType.BIND_BANK_CARD) {
                    /* binding process*/
                    /* Close the progress loading dialog*/
                    handlerLoading(false);
                    controllerDelegateProxy.nextBusiness();
                } else if (evoke.getCheckPwdType() == CheckPasswordType.MODIFY_PAYMENT_PASSWORD) {
                    /* Close the progress loading dialog*/
                    handlerLoading(false);
                    /* Save the original password and enter the next section to set the new password*/
                    CurrentPaymentData source = evoke.getPlus().getCurrentPaymentData();
                    // The original password is stored under originPassword, and the change is
                    // carried up through copy: payment data, then plus, then the evoke data. That
                    // final result replaces the branch data before the next page sets the new
                    // password.
                    source = source.copy(MapX.toMap(new Pair<>("originPassword", password)));

                    /* Save authentication information*/
                    EvokePlusData temporary = evoke.getPlus().copy(MapX.toMap(new Pair<>("currentPaymentData", source)));

                    /* to update the data*/
                    evoke = evoke.copy(MapX.toMap(new Pair<>("plus", temporary)));

                    /* update branch request data*/
                    bundleDelegateProxy.updateBranchEvokeData(evoke);

                    /* Go to the next page, set a new payment password*/
                    controllerDelegateProxy.nextBusiness();
                } else if (evoke.getCheckPwdType() == CheckPasswordType.UNBIND_BANK_CARD) {
                    // Loading stays open here; unbindCard closes it when the unbind response
                    // arrives.
                    unbindCard();
                } else if (bundleDelegateProxy.getOriginEvokeCode() == EvokeCode.ACCESS_OWN_PAYCODE
                        && evoke.getCheckPaycodeType() == CheckPaycodeType.CHECK_OPENING) {
                    /* Close the progress loading dialog*/
                    handlerLoading(false);
                    /* Save the password for opening the pay code*/
                    CurrentPaymentData source = evoke.getPlus().getCurrentPaymentData();
                    // Pay code opening is handled only when the original evoke code is
                    // ACCESS_OWN_PAYCODE. The password is stored the same way, but the result goes
                    // to all evoke data instead of only the branch.
                    source = source.copy(MapX.toMap(new Pair<>("password", password)));

                    /* Save authentication information*/
                    EvokePlusData temporary = evoke.getPlus().copy(MapX.toMap(
                            new Pair<>("currentPaymentData", source)));

                    /* update the data*/
                    EvokeData data = evoke.copy(MapX.toMap(
                            new Pair<>("plus", temporary),
                            new Pair<>("checkPaycodeType", CheckPaycodeType.CHECK_OPENING)));

                    /* update all request data*/
                    bundleDelegateProxy.updateAllEvokeData(data);

                    // The input is cleared before moving on; the blocker runs once more at the end
                    // of the response handler.
                    ObjectX.safeRun(blocker, Blocker::block);

                    /* Go to the next page*/
                    controllerDelegateProxy.nextBusiness();
                }
            } else {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "校验交易密码请求失败",
                        MapX.toMap(new Pair<>("status", x.getStatus()), new Pair<>("safeStatus", x.getSafeStatus())),
                        null, MapX.toMap(new Pair<>("code", x.getCode()), new Pair<>("cause", x.getCause())));
                /* Close the progress loading dialog*/
                handlerLoading(false);

                /* Mistake*/
                if (ErrorCode.EJ0000302 == x.getCode()) {
                    /* various dialogues of error prompts*/
                    this.postShowAlertDialog(x.getCause(), getContext().getString(R.string.wbx_sdk_retry_hint), getContext()
                            .getString(R.string.wbx_sdk_forget_password_hint), dialog -> dialog.setOnConfirmClickListener((view) -> {
                        // The confirm action copies the evoke data with checkPwdType
                        // FORGET_PAYMENT_PASSWORD, pushes the six steps from finding the password
                        // through to the result page, and advances into the first of them.
                        EvokeData evokeData = bundleDelegateProxy.getEvoke().copy(MapX.toMap(
                                new Pair<>("checkPwdType", CheckPasswordType.FORGET_PAYMENT_PASSWORD)));
                        controllerDelegateProxy.pushBusiness(Arrays.asList(
                                EvokeCode.FIND_PAY_PASSWORD,
                                EvokeCode.ADD_BANK_CARD,
                                EvokeCode.CHECK_SMS,
                                EvokeCode.BIND_BANK_CARD_QUERY,
                                EvokeCode.SETUP_PAY_PASSWORD,
                                EvokeCode.ACCESS_EVOKE_RESULT), evokeData).nextBusiness();
                    }));
                } else {
                    // Any other error code just shows the cause with a single confirm button.
                    this.postShowAlertDialog(x.getCause(), R.string.wbx_sdk_sure);
                }
            }
            // Runs for success and failure alike, so the password input is cleared after every
            // answered check.
            ObjectX.safeRun(blocker, Blocker::block);
        }, r -> {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "校验交易密码请求失败",
                    null, null, MapX.toMap("cause", r.getCause()));
            // The error callback goes to the shared failure handler, and the blocker still runs so
            // the input is cleared.
            handleFailure(r);
            ObjectX.safeRun(blocker, Blocker::block);
        });
    }
}
