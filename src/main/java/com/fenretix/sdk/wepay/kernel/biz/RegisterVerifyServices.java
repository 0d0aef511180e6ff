/*
 * Holds the verification-step services. Most of them just open one activity for their step and
 * name that page for the base class. The automatic certificate service asks the server for a
 * certificate built from the evoke token and device details. It saves the returned PFX on one
 * handler while waiting for the save on another, then runs a config check, enables the certificate
 * in KeyStorage and moves the controller to the next business. Every failure on that path reports
 * FAIL with a message, and the loading tip is hidden on every exit.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.domain.bean.GenerateCertResultBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.AutoGenerateCertBySecretKeyReq;
import com.fenretix.sdk.wepay.features.auth.AuthPhoneNumberActivity;
import com.fenretix.sdk.wepay.features.cert.InstallCertActivity;
import com.fenretix.sdk.wepay.features.funds.FundsConfirmationActivity;
import com.fenretix.sdk.wepay.features.password.CheckPwdActivity;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.network.WePayApi;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.function.Function;
import com.fenretix.utils.result.Either;

import java.util.concurrent.FutureTask;

final class RegisterVerifyServices {

    public RegisterVerifyServices() {
        // do nothing
    }

    /**
     * 自动下载并存储数字证书，成功后继续后续业务
     */
    public static final class RegisterAutoCheckCerBizService extends RegisterBaseService {

        @Override
        public void handleBusiness() {
            // The base behaviour runs before the tip is shown and the request is sent.
            super.handleBusiness();

            LoadingTip.getInstance().show();

            // The request is built from the evoke token plus the device name and OS version held
            // by KeyStorage.
            wePayApi.get().generateCertBySecretKey(new AutoGenerateCertBySecretKeyReq(
                            node.getEvoke().getToken(),
                            KeyStorage.getInstance().getDeviceName(),
                            KeyStorage.getInstance().getOSVersion()),
                    this::handleCertResult, fail -> {
                        // On a network failure the tip is hidden, the cause is tracked, and FAIL
                        // is reported. The controller is not disposed here.
                        LoadingTip.getInstance().hide();

                        UserBehaviorTrackService.point(getEvokeCode().name(), "自动下载证书失败",
                                null, null, MapX.toMap(Pair.create("cause", fail.getCause())));

                        onCallback(Status.FAIL, "自动下载证书失败");
                    });
        }

        private void handleCertResult(GenerateCertResultBean bean) {
            // Any status other than SUCCESS hides the loading tip and reports FAIL here.
            if (bean.getStatus() == NetworkApiStatus.SUCCESS) {
                // The skip is registered before the certificate is saved, so it applies even if
                // the save later fails.
                if (!bean.isNeedUploadIdCard()) {
                    // 无需上传身份证照片时，跳过该节点
                    controller.setSkipNode(EvokeCode.AUTH_IDCARD_PIC);
                }

                // Wrapping the save in a FutureTask lets a second thread block on its result.
                FutureTask<Either> result = new FutureTask<>(() -> savePfxCert(bean));

                // The save itself runs on the EhkTaskHandler thread.
                WbxContext.getInstance().getEhkTaskHandler().post(result);

                // The blocking get() runs on the loader handler, so the caller's thread does not
                // wait for the save.
                WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> {
                    try {
                        // 等待证书异步存储的结果
                        result.get().either((Function<Failure, Object>) failure -> {
                            // This default message is used when the failure carries no cause text.
                            String cause = "存储密钥发生错误";
                            if (!TextUtils.isEmpty(failure.getCause())) {
                                cause = failure.getCause();
                            }

                            UserBehaviorTrackService.point(getEvokeCode().name()
                                    , "自动下载证书存储失败", null, null
                                    , MapX.toMap(Pair.create("cause", cause)));

                            PLogUtil.e(cause);
                            onCallback(Status.FAIL, cause);

                            return null;

                        }, (Function<Void, Object>) success -> {
                            WePayApi api = wePayApi.get();
                            // When the API is not available, FAIL is reported instead of running
                            // the config check.
                            if (api != null) {
                                // The certificate is marked enabled and the flow advances only
                                // once checkConfig calls back.
                                api.checkConfig(() -> {
                                    UserBehaviorTrackService.point(getEvokeCode().name(), "自动下载证书存储成功");

                                    KeyStorage.getInstance().setEnableCert(true);

                                    controller.nextBusiness();
                                });

                            } else {
                                onCallback(Status.FAIL, "获取密钥配置发生错误");
                            }

                            return null;
                        });

                    } catch (Exception e) {
                        // Any exception reaches this block, whether it comes from get() or from
                        // inside the either callbacks. The task is cancelled, which has no effect
                        // if it already finished, and FAIL is reported.
                        result.cancel(true);
                        onCallback(Status.FAIL, "异步存储数字证书失败");
                        PLogUtil.e("异步存储数字证书失败", e);

                    } finally {
                        // The tip is hidden as soon as this block ends, on every path.
                        LoadingTip.getInstance().hide();
                    }
                });

            } else {
                LoadingTip.getInstance().hide();
                onCallback(Status.FAIL, "自动下载证书失败");
            }
        }

        /**
         * Exceptions thrown by savePfx pass through the FutureTask and come out of get() as an
         * ExecutionException, which the catch above handles.
         */
        private Either savePfxCert(GenerateCertResultBean bean) throws Exception {
            Either<Failure, Void> savePfxCert = WbxContext.getInstance()
                    .getKeyStorage().savePfx(bean.getPfx());

            return savePfxCert;
        }
    }

    /**
     * 唤起手动下载证书页面
     */
    public static final class RegisterManualCheckCerBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            // Opens InstallCertActivity with the current evoke code, node and extras.
            Navigation.toActivity(getContext(), InstallCertActivity.class
                    ,originEvokeCode , node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "唤起手动下载证书页面";
        }
    }

    /**
     * 唤起沉默验证页面
     */
    public static final class RegisterSilenceRescindBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            // Opens the same activity as password validation below; only the page name differs.
            Navigation.toActivity(getContext(), FundsConfirmationActivity.class
                    , originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "沉默验证";
        }
    }

    /**
     * 唤起验证密码页面
     */
    public static final class RegisterValidatePasswordBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), FundsConfirmationActivity.class
                    , originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "唤起验证密码页面";
        }
    }

    /**
     * 唤起短信验证页面
     */
    public static final class RegisterCheckSMSBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            // Opens AuthPhoneNumberActivity for the SMS step.
            Navigation.toActivity(getContext(), AuthPhoneNumberActivity.class
                    , originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "唤起短信验证页面";
        }
    }

    /**
     * 唤起确认密码页面
     */
    public static final class RegisterCheckPasswordBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            // Opens CheckPwdActivity for the confirm-password step.
            Navigation.toActivity(getContext(), CheckPwdActivity.class
                    , originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "唤起确认密码页面";
        }
    }
}
