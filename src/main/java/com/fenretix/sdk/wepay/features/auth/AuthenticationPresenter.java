/*
 * Holds the ID number and SMS code pushed from the view and turns them into network requests. The
 * evoke data's cert status picks the path: INSTALL or UPDATE use the certificate requests, any
 * other status uses the plain identity authentication requests. onHttpFetchSmsCode requests an SMS
 * and keeps the returned captcha id, which onHttpInstallCert later sends back with the two inputs.
 * On the certificate path the returned pfx is saved on one handler while another waits up to ten
 * seconds for the save. Only then does the config check run and the view show the success dialog
 * on the UI thread. The countdown state lives in the injected cooldown presenter; this class only
 * starts it, disposes it and passes its ticks on to the view.
 */
package com.fenretix.sdk.wepay.features.auth;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.AuthenticationModelReq;
import com.fenretix.sdk.wepay.domain.req.EncryptionReq;
import com.fenretix.sdk.wepay.domain.req.GenerateCertReq;
import com.fenretix.sdk.wepay.domain.req.SingleWalletIdReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.features.SmsAuthCodeCoolTimePresenterApi;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.bo.CertStatus;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.result.Either;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class AuthenticationPresenter
        extends AbstractWbxMixinDelegatePresenter<AuthenticationApi>
        implements AuthenticationPresenterApi {

    @InjectPresenter
    private SmsAuthCodeCoolTimePresenterApi mSmsAuthCodeCoolTimePresenterApi;

    /**
     * Stored with ASCII spaces removed by setIdentificationNumber, so the request never carries
     * the spaces shown in the field.
     */
    public String identificationNumber;
    public String smsCaptchaCode;
    /**
     * Captcha id from the latest successful SMS request; it takes precedence over the id carried
     * in the evoke data.
     */
    public String kaptchaId;

    @Override
    public void onHttpFetchSmsCode() {
        // Loading is switched on before either request; success callbacks switch it off directly,
        // and failures are passed to handleFailure.
        handlerLoading(true);

        // INSTALL and UPDATE request the SMS through authSms with encryption disabled; every other
        // status uses sendCaptcha with the wallet id from KeyStorage.
        if (bundleDelegateProxy.getEvoke().getCertStatus() == CertStatus.INSTALL || bundleDelegateProxy.getEvoke().getCertStatus() == CertStatus.UPDATE) {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起证书申请下发短信请求");
            getWePayApi()
                    .authSms(EncryptionReq.disable()
                            , r -> {
                                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "证书申请下发短信请求成功",
                                        MapX.toMap(Pair.create("status", r.getStatus())), null, MapX.toMap(Pair.create("cause", r.getCause())));
                                // Success stores the returned captcha id and restarts the
                                // countdown through this class, so the view receives the ticks.
                                handlerLoading(false);
                                // 保存验证码ID
                                this.kaptchaId = r.getKaptchaId();

                                // 发送成功 启动短信验证码计时器
                                startSmsCodeCoolTimer();
                            }
                            , f -> {
                                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "证书申请下发短信请求失败", null, null, MapX.toMap(Pair.create("cause", f.getCause())));
                                handleFailure(f);
                                // The countdown started by the click is discarded, and (true, -1)
                                // re-enables the send button with the resend label, so the user
                                // can retry at once.
                                mSmsAuthCodeCoolTimePresenterApi.disposeTimer();
                                viewApi.onRefreshSmsCodeCoolTime(true, -1);
                            });
        } else {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起身份认证下发短信请求");
            getWePayApi()
                    .sendCaptcha(new SingleWalletIdReq(
                                    KeyStorage.getInstance().getWallet().getWalletId())
                            , r -> {
                                // Same success handling as the certificate branch; this branch
                                // records no success tracking point.
                                handlerLoading(false);
                                // 保存验证码ID
                                kaptchaId = r.getKaptchaId();
                                // 发送成功 启动短信验证码计时器
                                startSmsCodeCoolTimer();
                            }, f -> {
                                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "身份认证下发短信请求失败", null, null, MapX.toMap(Pair.create("cause", f.getCause())));
                                handleFailure(f);
                                mSmsAuthCodeCoolTimePresenterApi.disposeTimer();
                                viewApi.onRefreshSmsCodeCoolTime(true, -1);
                            });

        }
    }

    @Override
    public void onHttpInstallCert() {
        // Inputs are checked in order, ID number first, then SMS code; each failure shows a toast,
        // flashes that field and returns before loading starts.
        if (TextUtils.isEmpty(identificationNumber)) {
            AndroidX.showToast(getContext(), R.string.wbx_sdk_hint_input_id_card);
            viewApi.onEffectBorderTipStartIdNumberEdit();
            return;
        }
        if (TextUtils.isEmpty(smsCaptchaCode)) {
            AndroidX.showToast(getContext(), R.string.wbx_sdk_hint_input_msg_code);
            viewApi.onEffectBorderTipSmsCaptchaEdit();
            return;
        }
        // Only UPDATE is blocked up front for a missing captcha id, and only when neither this
        // presenter nor the evoke data holds one. The toast shown depends on whether a countdown
        // is running, and the send button flashes only when none is.
        if ((CertStatus.UPDATE == bundleDelegateProxy.getEvoke().getCertStatus()
                && TextUtils.isEmpty(kaptchaId))) {
            if (TextUtils.isEmpty(kaptchaId) && TextUtils.isEmpty(bundleDelegateProxy.getEvoke().getKaptchaId())) {
                if (mSmsAuthCodeCoolTimePresenterApi.isCooling()) {
                    AndroidX.showToast(getContext(), R.string.wbx_sdk_request_sms_verify_code);
                } else {
                    viewApi.onEffectBorderTipFetchSmsCodeButton();
                    AndroidX.showToast(getContext(), R.string.wbx_sdk_need_sms_verify_code);
                }
                return;
            }
        }

        // This local hides the field: after a successful SMS request this.kaptchaId is sent, and
        // before one the evoke data's id is used instead.
        final String kaptchaId = !TextUtils.isEmpty(this.kaptchaId)
                ? this.kaptchaId
                : bundleDelegateProxy.getEvoke().getKaptchaId();

        handlerLoading(true);
        if (CertStatus.INSTALL == bundleDelegateProxy.getEvoke().getCertStatus() || CertStatus.UPDATE == bundleDelegateProxy.getEvoke().getCertStatus()) {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起证书安装请求");
            getWePayApi()
                    .generateCert(new GenerateCertReq(
                                    false
                                    , KeyStorage.getInstance().getDeviceName()
                                    , identificationNumber
                                    , smsCaptchaCode
                                    , kaptchaId
                                    , KeyStorage.getInstance().getOSVersion()
                            )
                            , r -> {
                                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "证书安装请求成功", MapX.toMap(Pair.create("status", r.getStatus())), null, MapX.toMap(Pair.create("cause", r.getCause())));
                                // The pfx save runs inside a FutureTask on the task handler while
                                // the loader handler blocks on it for at most 10 seconds. A slow
                                // save therefore ends as a timeout failure instead of leaving the
                                // flow waiting.
                                FutureTask<Either<Failure, Void>> saveFileTask = new FutureTask<>(
                                        () -> KeyStorage.getInstance().savePfx(r.getPfx()));

                                WbxContext.getInstance().getEhkTaskHandler().post(saveFileTask);

                                WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> {
                                    try {
                                        Either<Failure, Void> result = saveFileTask.get(10, TimeUnit.SECONDS);
                                        // The left branch carries the save failure, with a
                                        // fallback cause text for tracking when the failure has
                                        // none; the right branch means the file was saved.
                                        result.either(f -> {
                                                    UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "证书安装失败", null, null, MapX.toMap(Pair.create("cause",
                                                            !TextUtils.isEmpty(f.getCause()) ? f.getCause() : "未知安装错误")));
                                                    handleFailure(f);
                                                }
                                                , v -> {
                                                    UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "证书安装成功");
                                                    // The success dialog waits until the config check
                                                    // calls back, and its UI work is then posted to the
                                                    // main thread.
                                                    getWePayApi().checkConfig(() -> {
                                                        AndroidX.runOnUiThread(() -> {
                                                            //  安装成功 清除短信验证码计时器状态
                                                            mSmsAuthCodeCoolTimePresenterApi.disposeTimer();
                                                            AndroidX.hideSoftInputFromWindow(getContext());
                                                            // Certificate use is switched on before the dialog,
                                                            // so the dialog's confirm handler runs after the
                                                            // flag is set.
                                                            KeyStorage.getInstance().setEnableCert(true);
                                                            viewApi.onInstallCertSuccessfulDialog();
                                                        });
                                                    });
                                                });
                                    } catch (Exception e) {
                                        // Timeout, interruption and an exception thrown by the
                                        // save all end here; the task is cancelled with interrupt,
                                        // and the failure is always reported as a file read
                                        // timeout whatever the actual cause.
                                        PLogUtil.e("", e);
                                        saveFileTask.cancel(true);
                                        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "证书安装失败", null, null, MapX.toMap(Pair.create("cause", "文件读取超时")));
                                        handleFailure(new Failure.UnknownError("文件读取超时"));
                                    }
                                });
                            }, f -> {
                                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "证书安装请求失败", null, null, MapX.toMap(Pair.create("cause", f.getCause())));
                                handleFailure(f);
                            });
        } else {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起身份认证请求");
            // Authentication counts as passed only when both authStatus and status equal SUCCESS.
            // It then disposes the timer, moves to the next business and finishes the activity,
            // which requires getContext to be an Activity.
            getWePayApi().authUser(
                            new AuthenticationModelReq(identificationNumber, smsCaptchaCode, kaptchaId),
                            r -> {
                                if (NetworkApiStatus.SUCCESS == r.getAuthStatus()
                                        && NetworkApiStatus.SUCCESS == r.getStatus()) {
                                    UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "身份认证请求成功");
                                    mSmsAuthCodeCoolTimePresenterApi.disposeTimer();
                                    // 隐藏软键盘
                                    AndroidX.hideSoftInputFromWindow(getContext());
                                    controllerDelegateProxy.nextBusiness();
                                    ((Activity) getContext()).finish();
                                } else {
                                    UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "身份认证请求失败", MapX.toMap(Pair.create("status", r.getStatus()), Pair.create("authStatus", r.getAuthStatus())), null, MapX.toMap(Pair.create("cause", r.getCause())));
                                    // A server-side rejection is shown as an alert with the
                                    // returned cause instead of going through handleFailure.
                                    handlerLoading(false);
                                    postShowAlertDialog(r.getCause(), R.string.wbx_sdk_sure);
                                }
                            }, (f) -> {
                                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "身份认证请求失败", null, null, MapX.toMap(Pair.create("cause", f.getCause())));
                                handleFailure(f);
                            });
        }
    }

    @Override
    public void setIdentificationNumber(Editable identificationNumber) {
        // Only ASCII spaces are removed, e.g. "1234 5678" is stored as "12345678".
        this.identificationNumber = ObjectX.safeConvert(identificationNumber
                , Object::toString
                , (com.fenretix.utils.function.Function<String, String>) s -> s.replaceAll("[ ]", ""));
    }

    @Override
    public void setSmsCaptchaCode(Editable smsCaptchaCode) {
        // The code is stored exactly as typed, with no trimming or space removal.
        this.smsCaptchaCode = ObjectX.safeRun(smsCaptchaCode, (com.fenretix.utils.function.Function<Editable, String>) Object::toString);
    }

    @Override
    public void startSmsCodeCoolTimer() {
        // A cooldown tick of 0 or below is reported as timed out: 5 becomes (false, 5) and 0
        // becomes (true, 0).
        mSmsAuthCodeCoolTimePresenterApi.startSmsCodeCoolTimer((coolTime ->
                viewApi.onRefreshSmsCodeCoolTime(coolTime <= 0, coolTime)));
    }
}
