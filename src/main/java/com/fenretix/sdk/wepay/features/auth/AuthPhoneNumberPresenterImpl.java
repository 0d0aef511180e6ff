/*
 * Drives the phone verification screen of the bank card binding flow. Setters keep the typed
 * expiry, security code and SMS code in fields, and four request methods turn those fields and the
 * shared evoke data from bundleDelegateProxy into network calls. For a new card, the SMS fetch
 * stores a bindCardId and kaptchaId that the new-card confirm reads later. For an already bound
 * card, the SMS fetch stores the kaptchaId that the bound-card submit requires. A successful SMS
 * send starts the injected cooldown timer, and leaving the screen stops it before control passes
 * to controllerDelegateProxy.
 */
package com.fenretix.sdk.wepay.features.auth;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.BindCardConfirmReq;
import com.fenretix.sdk.wepay.domain.req.BindCardPhoneSmsReq;
import com.fenretix.sdk.wepay.domain.req.BindCardSubmitReq;
import com.fenretix.sdk.wepay.domain.req.BindSendSmsReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.features.SmsAuthCodeCoolTimePresenterApi;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.bo.BindCardStatus;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.CurrentPaymentData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AuthPhoneNumberPresenterImpl extends
    AbstractWbxMixinDelegatePresenter<AuthPhoneNumberView> implements
    AuthPhoneNumberPresenter {

    /**
     * Parses the expiry typed as month/year, e.g. "08/27". With a two-digit year, SimpleDateFormat
     * places the year within 80 years before and 20 after the moment this presenter was created.
     * Its default lenient parsing rolls an out-of-range month over, so "13/27" becomes January
     * 2028.
     */
    public final SimpleDateFormat effectiveDateFormat = new SimpleDateFormat("MM/yy",
        Locale.CHINA);
    /**
     * Used only to shorten a year. Parsing "2027" with "yy" keeps the year as written, because
     * only exactly two digits are adjusted to a century, and formatting it back gives "27".
     */
    public final SimpleDateFormat yearFormat = new SimpleDateFormat("yy", Locale.CHINA);
    /**
     * Expiry set from the parsed month/year, so its day is the 1st; null while the input is empty
     * or unparsable.
     */
    public Calendar creditCardEffectiveDate;
    /**
     * Latest security code text; when the card needs a CVV, the new-card confirm requires exactly
     * 3 characters.
     */
    public String creditCardSecurityCode;
    /**
     * Latest SMS code text; both submit methods stop with an error tip while it is empty.
     */
    public String smsCode;
    /**
     * Cooldown timer shared by all request methods. It is started after a successful SMS send and
     * disposed on a failed fetch or when the screen is left. isCooling on it also picks the toast
     * for a missing kaptchaId.
     */
    @InjectPresenter
    private SmsAuthCodeCoolTimePresenterApi mSmsAuthCodeCoolTimePresenterApi;

    @Override
    public void setCreditCardEffectiveDate(Editable s) {
        // Cleared first so that empty or unparsable input leaves no stale expiry from an earlier
        // keystroke.
        creditCardEffectiveDate = null;
        String str = ObjectX.safeRun(s, (com.fenretix.utils.function.Function<Editable, String>) Editable::toString);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            Date date = effectiveDateFormat.parse(str);
            if (date != null) {
                creditCardEffectiveDate = Calendar.getInstance();
                creditCardEffectiveDate.setTime(date);
            }
        } catch (ParseException e) {
            // A parse failure is only logged; the field stays null, so the later confirm shows the
            // expiry error tip.
            DebugLogUtils.w("WBX-BIND-CARD", "", e);
        }
    }

    @Override
    public void setCreditCardSecurityCode(Editable s) {
        creditCardSecurityCode = ObjectX.safeRun(s, (com.fenretix.utils.function.Function<Editable, String>) Editable::toString);
    }

    @Override
    public void setSmsCode(Editable s) {
        smsCode = ObjectX.safeRun(s, (com.fenretix.utils.function.Function<Editable, String>) Editable::toString);
    }

    @Override
    public void startSmsCodeCoolTimer() {
        // On each tick the view gets whether the remaining seconds reached zero and the count cast
        // to int; for example, 0 remaining gives (true, 0).
        mSmsAuthCodeCoolTimePresenterApi.startSmsCodeCoolTimer(
            remainSeconds -> viewApi.onRefreshSmsCodeCoolTime(remainSeconds <= 0, (int) remainSeconds));
        viewApi.checkSubmitBtnEnableState();
    }

    /**
     * Checks the inputs, then confirms the new card bind using the bindCardId that
     * onHttpFetchSmsCodeForNewBankCardBind stored in the evoke data. Expiry and security code are
     * checked only when the payment data requires a CVV. Otherwise year and month are sent as
     * null, and the security code is sent as whatever was typed.
     */
    @Override
    public void onHttpSubmitNewBankCardBind() {
        /// 埋点
        UserBehaviorTrackService.point(
            bundleDelegateProxy.getEvokeCode().name(), "准备发起新增绑定银行卡确认请求");
        // 信息合法性验证
        EvokeData evoke = bundleDelegateProxy.getEvoke();
        CurrentPaymentData currentPaymentData = evoke.getPlus().getCurrentPaymentData();
        String cardMonth = null;
        String cardYear = null;
        if (currentPaymentData.isBindCardCvv()) {
            if (creditCardEffectiveDate != null) {
                // For input "08/27", YEAR is 2027. The parse/format round trip below turns "2027"
                // into "27". If parsing fails, the catch keeps the last two characters of a year
                // with 4 or more digits.
                cardYear = String.valueOf(creditCardEffectiveDate.get(Calendar.YEAR));
                try {
                    Date date = yearFormat.parse(cardYear);
                    if (date != null) {
                        cardYear = yearFormat.format(date);
                    }
                } catch (ParseException e) {
                    PLogUtil.w(e.getMessage());
                    if (cardYear.length() >= 4) {
                        cardYear = cardYear.substring(cardYear.length() - 2);
                    }
                }
            }
            if (creditCardEffectiveDate != null) {
                // Calendar.MONTH is zero-based, so August is 7 and is sent as "8", with no leading
                // zero.
                int month = creditCardEffectiveDate.get(Calendar.MONTH);
                cardMonth = String.valueOf(month + 1);
            }
            // Both values stay null when no valid expiry was entered, so this catches an empty or
            // unparsable expiry.
            if (TextUtils.isEmpty(cardYear) || TextUtils.isEmpty(cardMonth)) {
                AndroidX.showToast(getContext(), R.string.wbx_sdk_input_yy_mm);
                viewApi.onEffectErrorTipYYMM();
                return;
            }
            if (TextUtils.isEmpty(creditCardSecurityCode)
                    || creditCardSecurityCode.length() != 3) {
                AndroidX.showToast(getContext(), R.string.wbx_sdk_tip_input_safe_code);
                viewApi.onEffectErrorTipSecurityCode();
                return;
            }
        }

        // The SMS code is required whether or not a CVV is.
        if (TextUtils.isEmpty(smsCode)) {
            AndroidX.showToast(getContext(), R.string.wbx_sdk_hint_input_msg_code);
            viewApi.onEffectErrorTipSmsCode();
            return;
        }
        // Loading is switched on only after every local check passes; each server response branch
        // below switches it off again.
        handlerLoading(true);
        String token = "";
        // The token is "FORGETPASSWORD" only in the forgotten-password flow and an empty string
        // otherwise.
        if (evoke.getCheckPwdType() == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
            token = "FORGETPASSWORD";
        }
        BindCardConfirmReq req = new BindCardConfirmReq(
            evoke.getPlus().getCurrentPaymentData().getBindCardId(),
            smsCode,
            cardYear,
            cardMonth,
            creditCardSecurityCode,
            token);
        getWePayApi().bindCardConfirm(req, bean -> {
            CheckPasswordType checkPasswordType = evoke.getCheckPwdType();
            // Branches are tested in order. A bind still in PROCESS during the plain bind-card
            // flow advances without updating the evoke data and without closing this screen.
            if (NetworkApiStatus.SUCCESS == bean.getStatus()
                && bean.getBindStatus() == NetworkApiStatus.PROCESS
                && checkPasswordType == CheckPasswordType.BIND_BANK_CARD) {
                handlerLoading(false);
                // Before every advance out of this screen, the timer is stopped and the keyboard
                // hidden.
                mSmsAuthCodeCoolTimePresenterApi.disposeTimer();
                AndroidX.hideSoftInputFromWindow(getContext());
                controllerDelegateProxy.nextBusiness();
                return;
            } else if (NetworkApiStatus.SUCCESS == bean.getStatus() && bean
                .getBindStatus()
                .isCompleted()) {
                // For a completed bind, the evoke data receives the new bindCardId, the kaptchaId,
                // and either the token or a result label depending on the flow. The flow then
                // advances and this activity closes.
                handlerLoading(false);
                // 绑定卡成功 进行交易流程
                UserBehaviorTrackService.point(
                    bundleDelegateProxy.getEvokeCode().name(), "发起新增绑定银行卡确认请求");
                // The new bindCardId is nested in three steps: into the payment data, that into
                // the plus data, then the plus data into a new evoke.
                CurrentPaymentData paymentDataCopy = evoke.getPlus().getCurrentPaymentData()
                    .copy(MapX.toMap(new Pair<>("bindCardId", bean.getBindCardId())));
                EvokePlusData copy = evoke.getPlus()
                    .copy(MapX.toMap(new Pair<>("currentPaymentData", evoke.getPlus()
                        .getCurrentPaymentData()
                        .copy(paymentDataCopy))));

                Pair<String, Object> pair;
                // The forgotten-password flow keeps the returned token; other flows store a label
                // made of the added hint, the bank name and the card type text.
                if (checkPasswordType == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
                    pair = new Pair<>("token", bean.getToken());
                } else {
                    String addedHint = getContext().getString(
                        R.string.wbx_sdk_you_have_added_hint);
                    pair =
                        new Pair<>(
                            "cashCounterResultLabel",
                            addedHint + bean.getBankName() + bean.getCardTypeDesc());
                }

                EvokeData newEvoke = evoke.copy(
                    MapX.toMap(
                        new Pair<>(
                            "plus", evoke.getPlus().copy(copy)), new Pair<>(
                            "kaptchaId", bean.getKaptchaId()), pair));
                // The branch evoke data is replaced before nextBusiness runs, so the change is in
                // place when the flow moves on.
                bundleDelegateProxy.updateBranchEvokeData(newEvoke);

                mSmsAuthCodeCoolTimePresenterApi.disposeTimer();

                AndroidX.hideSoftInputFromWindow(getContext());
                controllerDelegateProxy.nextBusiness();
                ((Activity) getContext()).finish();
            } else if (ErrorCode.EJ0000518 == bean.getCode()
                    && checkPasswordType == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
                // For error EJ0000518 in the forgotten-password flow, only the returned token is
                // stored, with no bindCardId update. The flow still advances and this screen
                // closes.
                handlerLoading(false);
                UserBehaviorTrackService.point(
                    bundleDelegateProxy.getEvokeCode().name(),
                    "发起新增绑定银行卡确认请求失败",
                    null,
                    null,
                    MapX.toMap(
                        new Pair<>("cause", bean.getCause()),
                        new Pair<>("code", bean.getCode())));
                EvokeData copy = evoke.copy(
                    MapX.toMap(new Pair<>("token", bean.getToken())));
                bundleDelegateProxy.updateBranchEvokeData(copy);
                mSmsAuthCodeCoolTimePresenterApi.disposeTimer();

                AndroidX.hideSoftInputFromWindow(getContext());
                controllerDelegateProxy.nextBusiness();
                ((Activity) getContext()).finish();
            } else {
                // Any other response keeps this screen open and shows the server's cause in a
                // dialog.
                handlerLoading(false);
                UserBehaviorTrackService.point(
                    bundleDelegateProxy.getEvokeCode().name(),
                    "发起新增绑定银行卡确认请求失败",
                    null,
                    null,
                    MapX.toMap(
                        new Pair<>("cause", bean.getCause()),
                        new Pair<>("code", bean.getCode())));
                postShowAlertDialog(bean.getCause(), R.string.wbx_sdk_sure);
            }
        }, failure -> {
            // Transport failures are tracked and passed to handleFailure; this callback does not
            // switch loading off itself.
            UserBehaviorTrackService.point(
                bundleDelegateProxy.getEvokeCode().name(),
                "发起新增绑定银行卡确认请求失败",
                null,
                null,
                MapX.toMap(new Pair<>("cause", failure.getCause())));
            handleFailure(failure);
        });
    }

    /**
     * Requests an SMS code for a card that is already bound. The phone number is sent only when
     * the card does not use its default number; otherwise it is null.
     */
    @Override
    public void onHttpFetchSmsCodeForAlreadyBoundBankCard() {
        /// 埋点
        UserBehaviorTrackService.point(
            bundleDelegateProxy.getEvokeCode().name(), "准备发起获取已绑定银行卡手机验证码请求");
        handlerLoading(true);
        CurrentPaymentData currentPaymentData = bundleDelegateProxy.getEvoke().getPlus()
            .getCurrentPaymentData();
        String phoneNum = null;
        if (!currentPaymentData.isDefaultPhoneNumber()) {
            phoneNum = currentPaymentData.getBindCardPhone();
        }
        BindSendSmsReq bindSendSmsReq = new BindSendSmsReq(phoneNum);
        getWePayApi().sendBindCardPhoneSms(bindSendSmsReq, bean -> {
            /// 埋点
            UserBehaviorTrackService.point(
                bundleDelegateProxy.getEvokeCode().name(), "发起获取已绑定银行卡手机验证码请求成功");
            handlerLoading(false);
            // The cooldown starts only after the server accepts the send. The returned kaptchaId
            // is stored because onHttpSubmitAlreadyBoundBankCard refuses to submit without one.
            startSmsCodeCoolTimer();
            EvokeData copy = bundleDelegateProxy.getEvoke().copy(
                MapX.toMap(new Pair<>("kaptchaId", bean.getKaptchaId())));
            bundleDelegateProxy.updateBranchEvokeData(copy);
        }, failure -> {
            /// 埋点
            UserBehaviorTrackService.point(
                bundleDelegateProxy.getEvokeCode().name(),
                "发起获取已绑定银行卡手机验证码请求失败",
                null,
                null,
                MapX.toMap(new Pair<>("cause", failure.getCause())));
            handleFailure(failure);
            // On failure the timer is stopped and the view is refreshed with false and -1 instead
            // of a countdown value.
            mSmsAuthCodeCoolTimePresenterApi.disposeTimer();
            viewApi.onRefreshSmsCodeCoolTime(false, -1);
        });
    }

    /**
     * Submits the new card details so that the server sends the SMS code. The request carries the
     * optional phone chosen as above, the card number, a random request id, the device number and
     * whether credit cards are allowed.
     */
    @Override
    public void onHttpFetchSmsCodeForNewBankCardBind() {
        /// 埋点
        UserBehaviorTrackService.point(
            bundleDelegateProxy.getEvokeCode().name(), "准备发起获取新增绑定银行卡手机验证码请求");
        handlerLoading(true);

        String phoneNum = null;
        if (!bundleDelegateProxy.getEvoke().getPlus().getCurrentPaymentData()
            .isDefaultPhoneNumber()) {
            phoneNum = bundleDelegateProxy.getEvoke().getPlus().getCurrentPaymentData()
                .getBindCardPhone();
        }
        BindCardSubmitReq param = new BindCardSubmitReq(
            phoneNum,
            bundleDelegateProxy.getEvoke().getPlus().getCurrentPaymentData()
                .getBindCardBankNumber(),
            KeyStorage.getRandomRequestId(),
            KeyStorage.getInstance().getDeviceNumber(),
            bundleDelegateProxy.getEvoke().getPlus().getCurrentPaymentData().isAllowCredit());
        getWePayApi().bindCardSubmit(param, bean -> {
            // Loading ends on any server response, before the status is checked.
            handlerLoading(false);
            // Only a SUCCESS status with a completed bind status counts. The returned bindCardId
            // and kaptchaId are then stored for onHttpSubmitNewBankCardBind.
            if (bean.getStatus() == NetworkApiStatus.SUCCESS && bean
                .getBindStatus()
                .isCompleted()) {
                /// 埋点
                UserBehaviorTrackService.point(
                    bundleDelegateProxy.getEvokeCode().name(), "发起获取新增绑定银行卡手机验证码请求成功");
                startSmsCodeCoolTimer();
                EvokeData evoke = bundleDelegateProxy.getEvoke();
                CurrentPaymentData paymentDataCopy = evoke.getPlus().getCurrentPaymentData()
                    .copy(MapX.toMap(new Pair<>("bindCardId", bean.getBindCardId())));
                EvokePlusData plusCopy = evoke.getPlus()
                    .copy(MapX.toMap(new Pair<>("currentPaymentData", evoke.getPlus()
                        .getCurrentPaymentData()
                        .copy(paymentDataCopy))));
                EvokeData evokeCopy = evoke.copy(
                    MapX.toMap(
                        new Pair<>("kaptchaId", bean.getKaptchaId()), new Pair<>(
                        "plus", evoke.getPlus().copy(plusCopy))));

                bundleDelegateProxy.updateBranchEvokeData(evokeCopy);
            } else {
                /// 埋点
                UserBehaviorTrackService.point(
                    bundleDelegateProxy.getEvokeCode().name(),
                    "准备发起新增绑卡确认请求失败",
                    MapX.toMap(new Pair<>("status", bean.getStatus()), new Pair<>(
                        "bindStatus", bean.getBindStatus())),
                    null,
                    MapX.toMap("cause", bean.getCause()));
                // Any other response shows the cause, and no cooldown is started.
                postShowAlertDialog(bean.getCause(), R.string.wbx_sdk_sure);
            }
        }, failure -> {
            /// 埋点
            UserBehaviorTrackService.point(
                bundleDelegateProxy.getEvokeCode().name(),
                "发起获取新增绑定银行卡手机验证码请求失败",
                null,
                null,
                MapX.toMap(new Pair<>("cause", failure.getCause())));
            handleFailure(failure);
            // As with the bound-card fetch, a failure stops the timer and refreshes the view with
            // false and -1.
            mSmsAuthCodeCoolTimePresenterApi.disposeTimer();
            viewApi.onRefreshSmsCodeCoolTime(false, -1);
        });
    }

    /**
     * Checks the SMS code for an already bound card. It needs the kaptchaId stored by
     * onHttpFetchSmsCodeForAlreadyBoundBankCard and a non-empty SMS code.
     */
    @Override
    public void onHttpSubmitAlreadyBoundBankCard() {
        /// 埋点
        UserBehaviorTrackService.point(
            bundleDelegateProxy.getEvokeCode().name(), "准备发起已绑定银行卡手机验证码验证请求");
        final EvokeData evoke = bundleDelegateProxy.getEvoke();
        String kaptchaId = evoke.getKaptchaId();
        // With no kaptchaId, the toast shown depends on whether the cooldown is still running.
        if (TextUtils.isEmpty(kaptchaId)) {
            AndroidX.showToast(
                getContext(),
                mSmsAuthCodeCoolTimePresenterApi.isCooling()
                    ? R.string.wbx_sdk_request_sms_verify_code
                    : R.string.wbx_sdk_need_sms_verify_code);
            viewApi.onEffectErrorTipRequestSmsCode();
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            AndroidX.showToast(getContext(), R.string.wbx_sdk_hint_input_msg_code);
            viewApi.onEffectErrorTipSmsCode();
            return;
        }
        // Loading starts only after both checks pass.
        handlerLoading(true);
        CurrentPaymentData currentPaymentData = evoke.getPlus().getCurrentPaymentData();
        String bindCardPhone = null;
        if (!currentPaymentData.isDefaultPhoneNumber()) {
            bindCardPhone = currentPaymentData.getBindCardPhone();
        }
        // The last argument here is always "FORGETPASSWORD", whereas the new-card confirm sends it
        // only in that flow.
        BindCardPhoneSmsReq req = new BindCardPhoneSmsReq(
            bindCardPhone, kaptchaId, smsCode, "FORGETPASSWORD");
        getWePayApi()
            .authBindCardPhoneSms(
                req,
                bean -> {
                    handlerLoading(false);
                    // Both the request status and the auth status must be SUCCESS.
                    if (NetworkApiStatus.SUCCESS == bean.getStatus() && NetworkApiStatus.SUCCESS
                        == bean.getAuthStatus()) {
                        // 鉴权通过
                        UserBehaviorTrackService.point(
                            bundleDelegateProxy.getEvokeCode().name(),
                            "发起已绑定银行卡手机验证码验证请求成功");
                        // The evoke read at the start of this method, not a fresh read, is copied
                        // with the returned token and with the check type set to
                        // FORGET_PAYMENT_PASSWORD.
                        EvokeData newEvoke = evoke.copy(
                            MapX.toMap(
                                new Pair<>(
                                    "token", bean.getToken()), new Pair<>(
                                    "checkPwdType", CheckPasswordType.FORGET_PAYMENT_PASSWORD)));
                        mSmsAuthCodeCoolTimePresenterApi.disposeTimer();

                        AndroidX.hideSoftInputFromWindow(getContext());

                        // The controller calls removeLeftLinkedQueueWithBusiness with the current
                        // evoke code, queues password setup and then the result step with the new
                        // evoke data, and moves straight to password setup. Here the data travels
                        // with the queue rather than through updateBranchEvokeData.
                        controllerDelegateProxy
                            .removeLeftLinkedQueueWithBusiness(
                                bundleDelegateProxy.getEvokeCode())
                            .pushBusiness(
                                Arrays.asList(
                                    EvokeCode.SETUP_PAY_PASSWORD,
                                    EvokeCode.ACCESS_EVOKE_RESULT),
                                newEvoke)
                            .nextBusiness(EvokeCode.SETUP_PAY_PASSWORD);

                        BindCardStatus bindCardStatus = newEvoke.getPlus()
                            .getCurrentPaymentData()
                            .getBindCardStatus();
                        if (bindCardStatus == BindCardStatus.UNBIND) {}
                        ((Activity) getContext()).finish();
                    } else {
                        UserBehaviorTrackService.point(
                            bundleDelegateProxy.getEvokeCode().name(),
                            "发起已绑定银行卡手机验证码验证请求失败",
                            null,
                            null,
                            MapX.toMap(new Pair<>("cause", bean.getCause())));
                        // A rejected code keeps this screen open and shows the server's cause.
                        postShowAlertDialog(bean.getCause(), R.string.wbx_sdk_sure);
                    }
                },
                failure -> {
                    UserBehaviorTrackService.point(
                        bundleDelegateProxy.getEvokeCode().name(),
                        "发起已绑定银行卡手机验证码验证请求失败",
                        null,
                        null,
                        MapX.toMap(new Pair<>("cause", failure.getCause())));
                    // Transport failures are tracked and passed to handleFailure.
                    handleFailure(failure);
                });
    }
}
