/*
 * Receives evoke requests as an Observer, checks runtime permissions and the merchant certificate,
 * then runs the business on a background HandlerThread. update accepts only a Pair of EvokeCode
 * and EvokeData, may ask for permissions through requestPermissionsThen, and then calls
 * checkCertThenDispatch, dispatchEvoke and startBusiness in turn. startBusiness switches the
 * active wallet in KeyStorage and either starts a certificate-install chain or queries the server
 * through payApi. It turns a successful result into EvokeData and either requests a location first
 * or goes straight to startAuthFlow, which builds a BusinessBinaryTree of follow-up nodes for
 * BusinessControllerImpl. Failures reported here go through notifyEvokeFailure, and the singleton
 * shares payApi, the permission flag and the location denial counter across businesses.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenretix.location.GpsType;
import com.fenretix.location.LocationCallbacks;
import com.fenretix.location.LocationServiceConnection;
import com.fenretix.permissions.GrantPermissionStatus;
import com.fenretix.permissions.PermissionSettings;
import com.fenretix.permissions.PermissionUtils;
import com.fenretix.sdk.tracker.NetworkBehaviorTrackService;
import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.domain.bean.AgreementResultBean;
import com.fenretix.sdk.wepay.domain.bean.BaseAuthResultBean;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.domain.bean.CashierInfoBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.bean.PaycodeAuthItemsResultBean;
import com.fenretix.sdk.wepay.domain.bean.PaymentModel;
import com.fenretix.sdk.wepay.domain.bean.ValidateAndQueryInfoResultBean;
import com.fenretix.sdk.wepay.domain.req.ValidateTokenReq;
import com.fenretix.sdk.wepay.features.permission.PermissionGrantDelegateActivity;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.kernel.biz.bo.BindCardStatus;
import com.fenretix.sdk.wepay.kernel.biz.bo.CertStatus;
import com.fenretix.sdk.wepay.kernel.biz.bo.CurrentPaymentData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.kernel.biz.bo.PaymentAccountData;
import com.fenretix.sdk.wepay.kernel.biz.bo.UserData;
import com.fenretix.sdk.wepay.kernel.installer.ActivityCompatLifecycleCallbacks;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.network.WbxDnsResolver;
import com.fenretix.sdk.wepay.network.WePayApi;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.utlis.NetUtils;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Function;
import com.fenretix.utils.function.Function1;
import com.fenretix.utils.result.Either;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 接收入口处请求的业务执行观察者, 用于调度从入口发起的业务并跟控制业务池中唯一业务
 */
public final class BusinessObserver implements Observer {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    public static volatile @Nullable BusinessObserver instance = null;

    /**
     * Lock for the second check of the active wallet in startBusiness. Because the check is
     * repeated inside the lock, only one caller clears the cache and stores the new wallet.
     */
    public final Object syncLock = new Object();
    /**
     * Bound to the looper of the thread started in the constructor. startBusiness and the offline
     * paycode path are posted here, so the payApi requests run off the thread that delivered the
     * evoke.
     */
    public final Handler workHandler;

    // 避免频繁请求系统权限，增加状态位
    public final AtomicBoolean permissionRequesting = new AtomicBoolean(false);

    /**
     * getInstance
     *
     * @return BusinessObserver
     */
    public static BusinessObserver getInstance() {
        // The unlocked check skips synchronization once the instance exists. The check inside the
        // lock stops two threads that both saw null from each creating an observer.
        if (null == instance) {
            // 双重检查锁定的单例实现
            synchronized (BusinessObserver.class) {
                if (null == instance) {
                    instance = new BusinessObserver();
                }
            }
        }
        return instance;
    }


    /**
     * Only ever incremented. Each time a request's host activity pauses while finishing, the next
     * value becomes the suffix of the replacement WePayApi name, e.g. the canonical class name
     * followed by "_1", then "_2".
     */
    public final AtomicInteger apiGeneration = new AtomicInteger(0);

    // 定位权限被拒绝的计数
    public final AtomicInteger locationDeniedCount = new AtomicInteger(0);

    /**
     * Volatile because the pause callback registered in startBusiness replaces it with a fresh
     * instance while the work thread may be about to read it.
     */
    public volatile @NonNull WePayApi payApi = new WePayApi(BusinessObserver.class.getCanonicalName());


    public BusinessObserver() {
        // Each instance starts its own background-priority HandlerThread. The thread has to be
        // started before getLooper is called, or the Handler could not be bound to its looper.
        HandlerThread handlerThread = new HandlerThread(":BUSINESS_WORK_HANDLER", THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        this.workHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Runs once the merchant certificate has passed checkX509. Online, every code is posted to
     * startBusiness. Offline, only a narrow paycode case may continue.
     */
    private void dispatchEvoke(@NonNull EvokeData evokeData, EvokeCode evokeCode) {
        // Tells whether the certificate file for this wallet is installed. The value is read only
        // on the offline path.
        boolean pfxInstall = KeyStorage.getInstance().checkPfx(evokeData.getWallet());
        if (!NetUtils.isNetworkAvailable(getAppContext())) {
            // Offline, only ACCESS_OWN_PAYCODE may continue, and only with a non-empty wallet id
            // and an installed certificate. Any other case, such as WEB_PAY without a network,
            // fails at once with the network-abnormal text.
            if (evokeCode != EvokeCode.ACCESS_OWN_PAYCODE ||
                    TextUtils.isEmpty(evokeData.getWallet().getWalletId())
                    || !pfxInstall) {
                notifyEvokeFailure(evokeCode, getAppContext().getString(R.string.wbx_sdk_network_abnormal));
                return;
            }

            // The offline paycode runs as a single-node tree and bypasses startBusiness. It makes
            // no server query, clears no cache on a wallet change and sets no request id; it only
            // stores the wallet before the controller is built.
            workHandler.post(() -> {
                KeyStorage.getInstance().setWallet(evokeData.getWallet());
                new BusinessControllerImpl(new BusinessBinaryTree<>(new BusinessNode(evokeCode, evokeData)));
            });
            return;
        }

        // 调度业务等待执行
        workHandler.post(() -> startBusiness(evokeCode, evokeData));
    }

    /**
     * Entry point from the Observable. A null argument, an argument that is not a Pair of
     * EvokeCode and EvokeData, or a missing or finishing top activity makes it return silently,
     * without any failure callback.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (null == o || null == arg) {
            return;
        }

        Activity peekActivity = WbxContext.getInstance().peekActivity();
        if (null == peekActivity) {
            return;
        }

        if (peekActivity.isFinishing()) {
            return;
        }

        if (!(arg instanceof Pair<?, ?>)) {
            return;
        }

        Pair<?, ?> evokeInfo = (Pair<?, ?>) arg;
        if (!(evokeInfo.first instanceof EvokeCode)) {
            return;
        }

        if (!(evokeInfo.second instanceof EvokeData)) {
            return;
        }

        EvokeCode evokeCode = (EvokeCode) evokeInfo.first;
        EvokeData evokeData = (EvokeData) evokeInfo.second;

        // Items are added to the collection returned by getReadMediaImagesPermissionList, so that
        // collection must be mutable or the adds below would throw.
        Collection<String> systemPermissionList = PermissionUtils.getReadMediaImagesPermissionList();
        // READ_PHONE_NUMBERS is added only on API 26 and above, and only when sensitive
        // permissions are not disabled in GlobalConfig.
        if (!WbxSdkConstants.GlobalConfig.isDisableSensitivePermissions() && Build.VERSION.SDK_INT >= 26) {
            systemPermissionList.add(Manifest.permission.READ_PHONE_NUMBERS);
        }

        // On API 31 and above BLUETOOTH_CONNECT is requested; below that, READ_PHONE_STATE is
        // requested in its place.
        systemPermissionList.add(Build.VERSION.SDK_INT > 30 ?
                Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.READ_PHONE_STATE);
        systemPermissionList.addAll(PermissionUtils.getForegroundLocationPermissionList());

        // A permission request is made only when shouldShowRequestPermissionRationale returns
        // true; otherwise dispatch goes ahead directly. requestPermissionsThen only ever passes
        // GRANT to its consumer, so the status check passes whenever the consumer runs.
        if (PermissionSettings.INSTANCE.shouldShowRequestPermissionRationale(peekActivity, systemPermissionList)) {
            requestPermissionsThen(peekActivity, systemPermissionList, status -> {
                if (status == GrantPermissionStatus.GRANT) {
                    checkCertThenDispatch(evokeCode, evokeData);
                }
            });
        } else {
            checkCertThenDispatch(evokeCode, evokeData);
        }

    }

    /**
     * Always reports Status.FAIL. When the code has no AuthType, the method returns before hiding
     * the loading tip, so nothing is reported and the tip is left as it is.
     */
    public final void notifyEvokeFailure(EvokeCode evokeCode, @NonNull String errorMessage) {
        Status status = Status.FAIL;

        AuthType authType = evokeCode.toAuthType();
        if (null == authType) {
            return;
        }

        LoadingTip.getInstance().hide();
        EvokeResultMonitor.getInstance().triggerOnEvokeResult(authType, status, errorMessage);
    }

    /**
     * 首先判断业务租户是否发生变化
     * 当发生变化时, 清除当前活跃的租户信息与证书信息
     * 并将新的租户作为当前活跃的租户
     *
     * @param evokeCode EvokeCode
     * @param data      EvokeData
     */
    public final void startBusiness(EvokeCode evokeCode, EvokeData data) {
        // Compares the stored wallet with the incoming one first without the lock, then again
        // under syncLock. On a change, the KeyStorage cache and the tracking records under the
        // incoming wallet id are deleted before the new wallet is stored.
        if (!KeyStorage.getInstance().getWallet().equals(data.getWallet())) {
            synchronized (syncLock) {
                if (!KeyStorage.getInstance().getWallet().equals(data.getWallet())) {
                    KeyStorage.getInstance().clearCache();

                    NetworkBehaviorTrackService.deleteWallet(data.getWallet().getWalletId(), false);
                    UserBehaviorTrackService.deleteWallet(data.getWallet().getWalletId(), false);

                    KeyStorage.getInstance().setWallet(data.getWallet());
                }
            }
        }

        // Every business records its request id here, whatever its code, before any of the
        // branches below.
        KeyStorage.getInstance().setRequestId(data.getRequestId());

        // Stays SAFE unless a branch below changes it. Only SAFE or UPDATE can reach the server
        // query, because each INSTALL branch returns after starting its own chain.
        CertStatus certStatus = CertStatus.SAFE;
        // Automatic certificate check runs a fixed chain: the check itself, then password setup,
        // then ID card photo auth. It makes no server query and shows no loading tip.
        if (evokeCode == EvokeCode.AUTO_CHECK_CER) {
            UserBehaviorTrackService.point(evokeCode.name(), "执行自动安装证书流程");
            new BusinessControllerImpl(Arrays.asList(
                    new BusinessNode(EvokeCode.AUTO_CHECK_CER, data),
                    new BusinessNode(EvokeCode.SETUP_PAY_PASSWORD, data),
                    new BusinessNode(EvokeCode.AUTH_IDCARD_PIC, data)
            ));
            return;
        } else if (evokeCode == EvokeCode.INSTALL_CERT) {
            // Manual install is followed by AUTH_USER. Both nodes carry a copy of data with
            // certStatus set to INSTALL.
            UserBehaviorTrackService.point(evokeCode.name(), "需要执行手动安装证书流程");
            certStatus = CertStatus.INSTALL;

            EvokeData certEvokeData = data.copy(MapX.toMap(new Pair[]{new Pair<>("certStatus", certStatus)}));

            new BusinessControllerImpl(Arrays.asList(
                    new BusinessNode(EvokeCode.INSTALL_CERT, certEvokeData),
                    new BusinessNode(EvokeCode.AUTH_USER, certEvokeData)
            ));
            return;
        } else {
            // The certificate counts as usable only when checkPfx returns a Right and enableCert
            // is true. If either fails, any remaining code is pushed under its own root node,
            // followed by install, AUTH_USER and TOKEN_VALIDATE.
            boolean pfxInstall = KeyStorage.getInstance().checkPfx().isRight() && KeyStorage.getInstance().enableCert();
            if (!pfxInstall) {
                certStatus = CertStatus.INSTALL;

                EvokeData certEvokeData = data.copy(MapX.toMap(new Pair[]{new Pair<>("certStatus", certStatus)}));

                BusinessBinaryTree<BusinessNode> businessBinaryTree = new BusinessBinaryTree<>(new BusinessNode(evokeCode, data));
                businessBinaryTree.push(Arrays.asList(
                        new BusinessNode(EvokeCode.INSTALL_CERT, certEvokeData),
                        new BusinessNode(EvokeCode.AUTH_USER, certEvokeData),
                        new BusinessNode(EvokeCode.TOKEN_VALIDATE, certEvokeData, false, true)
                ), false, null);
                new BusinessControllerImpl(businessBinaryTree);
                return;
            } else if (evokeCode == EvokeCode.VERIFY_CERT) {
                // VERIFY_CERT with a usable certificate goes on to the server query, carrying
                // certStatus UPDATE.
                certStatus = CertStatus.UPDATE;
            } else {
                // MANUAL_CHECK_CER with a usable certificate ends here. It reports SUCCESS with an
                // empty message and makes no server query.
                if (evokeCode == EvokeCode.MANUAL_CHECK_CER) {
                    Status status = Status.SUCCESS;
                    String errorMessage = StringX.empty();

                    AuthType authType = evokeCode.toAuthType();
                    if (null == authType) {
                        return;
                    }

                    LoadingTip.getInstance().hide();
                    EvokeResultMonitor.getInstance().triggerOnEvokeResult(authType, status, errorMessage);
                    return;
                } else {
                    // AUTH_PERSON builds a root node with one pushed AUTH_PERSON child and makes
                    // no server query.
                    if (evokeCode == EvokeCode.AUTH_PERSON) {
                        BusinessBinaryTree<BusinessNode> businessBinaryTree = new BusinessBinaryTree<>(new BusinessNode(evokeCode, data));
                        businessBinaryTree.push(Collections.singletonList(new BusinessNode(EvokeCode.AUTH_PERSON, data)), false, null);
                        new BusinessControllerImpl(businessBinaryTree);
                        return;
                    }

                    // WEB_PAY runs as a single root node and makes no server query.
                    if (evokeCode == EvokeCode.WEB_PAY) {
                        new BusinessControllerImpl(new BusinessBinaryTree<>(new BusinessNode(evokeCode, data)));
                        return;
                    }
                }
            }
        }

        // Set only by errorHandler, just before it reports a failure. It is read after the request
        // so the same failure is not reported twice.
        AtomicBoolean failureNotified = new AtomicBoolean(false);
        // Always returns null, so a failed request leaves payAuthQuery null and lands in the
        // compensation branch below, which stops there when this handler has already reported the
        // failure. For EJ0000998 and EM0000998, this handler does not report a failure itself.
        Function1<String, Failure, BaseAuthResultBean> errorHandler = (tip, failure) -> {

            // 网络错误, 尝试切换解析器
            if (failure instanceof Failure.NetworkConnectionError
                    || failure instanceof Failure.UnknownError) {
                // Connection errors and unknown errors switch the DNS resolver for later requests.
                // The failure is still tracked and reported below.
                WbxDnsResolver.runSwitchResolver();
            }

            if (failure instanceof Failure.WbxResultError) {
                Failure.WbxResultError resultError = (Failure.WbxResultError) failure;
                if (ErrorCode.EJ0000998 == resultError.getErrorEnum()
                        || ErrorCode.EM0000998 == resultError.getErrorEnum()) {
                    return null;
                }
            }

            // A missing private key clears the KeyStorage cache and is still reported. The
            // compensation branch later sees failureNotified and stops there.
            if (failure instanceof Failure.NotFoundPrivateKeyError) {
                // 未找到私钥, 清除缓存
                KeyStorage.getInstance().clearCache();
            }

            UserBehaviorTrackService.point(evokeCode.name(), "获取我的付款码验证认证集失败", null, null, MapX.toMap(new Pair[]{
                    new Pair<>("cause", failure.getCause()),
                    new Pair<>("tip", tip)
            }));

            failureNotified.set(true);
            notifyEvokeFailure(evokeCode, failure.getCause());
            return null;
        };

        // Captured before the request, and may be null. Both the pause callback and the check
        // after the request compare against this exact activity.
        Activity hostActivity = WbxContext.getInstance().peekActivity();

        // Watches the host activity while the request is in flight. If it pauses while finishing,
        // the callback unregisters itself, disposes payApi and installs a new WePayApi under the
        // next generation name.
        ActivityCompatLifecycleCallbacks activityLifecycleCallbacks = new ActivityCompatLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity ac) {
                if (hostActivity != ac) {
                    return;
                }

                if (null == ac || ac.isFinishing()) {
                    WbxContext.getInstance().unregisterActivityCompatLifecycleCallbacks(this);
                    payApi.dispose();
                    payApi = new WePayApi(
                            String.format(
                                    Locale.CHINA,
                                    "%s_%d",
                                    BusinessObserver.class.getCanonicalName(),
                                    apiGeneration.incrementAndGet()
                            )
                    );
                }
            }
        };
        // Registered before the request so it covers the whole wait. Every return path after this
        // point unregisters it again.
        WbxContext.getInstance().registerActivityCompatLifecycleCallbacks(activityLifecycleCallbacks);

        // 显示Loading用户界面提示
        LoadingTip.getInstance().show(hostActivity);

        Either either;
        // 获取发起业务的 QueryInfo 结果
        Object payAuthQuery;
        // Paycode evokes ask for the paycode auth item set. Every other code validates the token
        // to get the business details.
        if (evokeCode == EvokeCode.ACCESS_OWN_PAYCODE) {
            UserBehaviorTrackService.point(evokeCode.name(), "准备发起我的付款码验证认证集请求");

            // The Either is read directly from the return value. A null return counts as failure:
            // the callback is unregistered and a failure with an empty message is reported.
            either = payApi.paycodeAuthSource();
            if (null == either) {
                DebugLogUtils.e("WEBOX-DEBUG", "'paycodeAuthSource'服务状态是null, 可能服务的宿主页面已被销毁", null);
                WbxContext.getInstance().unregisterActivityCompatLifecycleCallbacks(activityLifecycleCallbacks);
                notifyEvokeFailure(evokeCode, "");
                return;
            }

            Function<Failure, BaseAuthResultBean> fn1 = failure -> errorHandler.apply("获取我的付款码验证认证集失败", failure);
            Function<BaseAuthResultBean, BaseAuthResultBean> fn2 = resultValues -> resultValues;

            // A Right passes the result through unchanged. A Left goes to errorHandler, which
            // yields null.
            payAuthQuery = either.either(fn1, fn2);
        } else {

            UserBehaviorTrackService.point(evokeCode.name(), "准备发起验证Token请求");
            // 发起请求, 获取业务流程信息
            either = payApi.validateAndQueryInfo(new ValidateTokenReq(data.getToken()));
            if (null == either) {
                DebugLogUtils.e("WEBOX-DEBUG", "'validateAndQueryInfo'服务状态是null, 可能服务的宿主页面已被销毁", null);
                WbxContext.getInstance().unregisterActivityCompatLifecycleCallbacks(activityLifecycleCallbacks);
                notifyEvokeFailure(evokeCode, "");
                return;
            }

            Function<Failure, BaseAuthResultBean> fn1 = failure -> errorHandler.apply("验证Token请求失败", failure);
            Function<BaseAuthResultBean, BaseAuthResultBean> fn2 = resultValues -> resultValues;

            payAuthQuery = either.either(fn1, fn2);
        }

        // Unregistered once the request has returned, whether it succeeded or failed.
        WbxContext.getInstance().unregisterActivityCompatLifecycleCallbacks(activityLifecycleCallbacks);

        // If the host activity is gone or finishing by now, the result is dropped and a failure
        // with an empty message is reported, even when the request succeeded.
        if (hostActivity == null || hostActivity.isFinishing()) {
            DebugLogUtils.e("WEBOX-DEBUG", "启动业务的宿主Activity已结束,业务分发已被迫终止, 宿主Activity = " + hostActivity, null);
            notifyEvokeFailure(evokeCode, "");
            return;
        }


        // Null means errorHandler ran; UNKNOWN comes from the result itself. With a usable
        // certificate, the failure is reported with the result's cause, or the network-abnormal
        // text through StringX.or. Without one, the install chain starts instead. For example, an
        // EJ0000998 failure arrives with payAuthQuery null and failureNotified false, so it is
        // reported here.
        if (payAuthQuery == null
                || ((BaseAuthResultBean<?>) payAuthQuery).getStatus() == NetworkApiStatus.UNKNOWN) {
            if (failureNotified.get()) {
                return;
            }
            // 如果证书未校验成功, 执行证书校验补偿机制
            if (KeyStorage.getInstance().checkPfx().isRight() && KeyStorage.getInstance().enableCert()) {
                UserBehaviorTrackService.point(evokeCode.name(), "验证Token请求失败");
                // 当前请求失败并且证书校验通过, 提示网络异常
                String errorMessage = StringX.or(payAuthQuery != null ? ((BaseAuthResultBean<?>) payAuthQuery).getCause() : "", getAppContext().getString(R.string.wbx_sdk_network_abnormal));
                notifyEvokeFailure(evokeCode, errorMessage);
            } else {
                // 冷启安装证书
                certStatus = CertStatus.INSTALL;

                EvokeData certEvokeData = data.copy(MapX.toMap(new Pair[]{new Pair<>("certStatus", certStatus)}));

                BusinessBinaryTree<BusinessNode> businessBinaryTree = new BusinessBinaryTree<>(new BusinessNode(evokeCode, data));
                businessBinaryTree.push(Arrays.asList(
                        new BusinessNode(EvokeCode.INSTALL_CERT, certEvokeData),
                        new BusinessNode(EvokeCode.AUTH_USER, certEvokeData),
                        new BusinessNode(EvokeCode.TOKEN_VALIDATE, certEvokeData, false, true)
                ), false, null);
                new BusinessControllerImpl(businessBinaryTree);
            }
            return;
        }

        // A paycode result keeps the evoked code, since only ValidateAndQueryInfoResultBean
        // carries a business type.
        EvokeCode businessCode = evokeCode;
        if (payAuthQuery instanceof ValidateAndQueryInfoResultBean) {
            // 以服务端返回的业务类型为准
            ValidateAndQueryInfoResultBean validateResultBean = (ValidateAndQueryInfoResultBean) payAuthQuery;
            businessCode = validateResultBean.getBusinessType();
        }

        UserBehaviorTrackService.point(businessCode.name(), "验证Token请求成功");

        // At this point certStatus is SAFE, or UPDATE for VERIFY_CERT.
        EvokeData child = data.copy(MapX.toMap(new Pair[]{new Pair<>("certStatus", certStatus)}));

        if (payAuthQuery instanceof ValidateAndQueryInfoResultBean) {
            child = buildEvokeData(child, (ValidateAndQueryInfoResultBean) payAuthQuery);
        } else {

            // Any result that is not a ValidateAndQueryInfoResultBean is cast to
            // PaycodeAuthItemsResultBean. Only the wallet description fields and the free-password
            // safety data are filled; the other parts use NULLABLE constants.
            PaycodeAuthItemsResultBean paycodeAuthItemsResultBean = (PaycodeAuthItemsResultBean) payAuthQuery;

            UserData userData = new UserData(
                    paycodeAuthItemsResultBean.getWallet().getNameDesc(),
                    paycodeAuthItemsResultBean.getWallet().getMobileDesc(),
                    paycodeAuthItemsResultBean.getWallet().getIdCardNoDesc(),
                    ""
            );

            EvokePlusData plusData = new EvokePlusData(
                    PaymentAccountData.NULLABLE,
                    userData,
                    paycodeAuthItemsResultBean.toFreePasswordWalletSafety(),
                    CurrentPaymentData.NULLABLE,
                    AgreementResultBean.NULLABLE,
                    new Intent()
            );

            child = child.copy(MapX.toMap(new Pair[]{new Pair<>("plus", plusData)}));
        }

        // 申请定位权限, 并发起业务
        if (payAuthQuery instanceof ValidateAndQueryInfoResultBean) {
            CashierInfoBean cashierInfoBean = ((ValidateAndQueryInfoResultBean) payAuthQuery).getCashierInfo();

            // Reset for each business, so the denial escalation in the location permission methods
            // starts over every time.
            locationDeniedCount.set(0);

            // When the server asks for location, the method returns here. startAuthFlow then runs
            // only from a location or permission callback; otherwise a failure is reported.
            if (cashierInfoBean.isLocationPerm()) {
                // 接口返回需要获取定位
                if (PermissionSettings.INSTANCE.checkPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Providers are tried in queue order: first null, which is passed unchanged to
                    // requestLocationUpdates, then the network provider.
                    Queue<String> providers = new LinkedList<String>();
                    providers.add(null);
                    providers.add(LocationManager.NETWORK_PROVIDER);
                    requestLocationFromProviders(hostActivity, ((ValidateAndQueryInfoResultBean) payAuthQuery), businessCode, child, providers);
                } else {
                    requestLocationPermission(hostActivity, ((ValidateAndQueryInfoResultBean) payAuthQuery), businessCode, child);
                }
                return;
            }
        }

        // 发起业务流程构建申请
        startAuthFlow(((BaseAuthResultBean<?>) payAuthQuery), businessCode, child);

    }

    /**
     * Copies base with pay mode and a fresh EvokePlusData built from the token-validation result.
     * That data holds account amounts, the selected payment card, and the name, mobile and ID card
     * descriptions from the wallet.
     */
    @NonNull
    public final EvokeData buildEvokeData(@NonNull EvokeData base, @NonNull ValidateAndQueryInfoResultBean resultBean) {
        // 支付金额等相关信息
        CashierInfoBean cashierInfoBean = resultBean.getCashierInfo();
        List<CardBean> cardList = cashierInfoBean.getPaymentModeList();
        // The first BALANCE card in the list supplies the balance strings. When there is no such
        // card, both strings are empty.
        CardBean defaultCard = ListX.find(cardList, it -> it.getBankCardType() == CardType.BALANCE);

        PaymentAccountData accountData = new PaymentAccountData(
                resultBean.getAmount(),
                resultBean.toAmountValue(),
                defaultCard != null ? defaultCard.getBalance() : "",
                defaultCard != null ? defaultCard.getBalanceValue() : "",
                PaymentModel.BALANCE == cashierInfoBean.getPaymentModel(),
                resultBean.toFeeAmount(),
                cardList,
                cashierInfoBean.getPaymentModel(),
                cashierInfoBean.isLocationPerm()
        );

        // The payment model follows the first usable card in list order: no card gives ALL, a
        // balance card gives BALANCE, and any other card gives BANK_CARD. For example, [unusable
        // bank card, usable balance] gives BALANCE with the balance card's id, while an empty list
        // gives ALL with an empty id.
        CardBean paymentCard = ListX.find(cardList, CardBean::isUsable);

        //  支付方式
        PaymentModel paymentModel;
        if (null == paymentCard) {
            paymentModel = PaymentModel.ALL;
        } else {
            if (paymentCard.getBankCardType() == CardType.BALANCE) {
                paymentModel = PaymentModel.BALANCE;
            } else {
                paymentModel = PaymentModel.BANK_CARD;
            }
        }

        String paymentCardId = ObjectX.safeRun(paymentCard, CardBean::getId, "");

        CurrentPaymentData currentPaymentData = new CurrentPaymentData(
                paymentModel,
                "",
                "",
                paymentCardId,
                "",
                "",
                "",
                resultBean.getOnlinePayOrder().getRemark(),
                resultBean.getAppPayOrder().getRemark(),
                false,
                false,
                BindCardStatus.UNKNOWN,
                resultBean.getAppPayOrder().getSubsidyTips(),
                true
        );

        UserData userData = new UserData(
                resultBean.getWallet().getNameDesc(),
                resultBean.getWallet().getMobileDesc(),
                resultBean.getWallet().getIdCardNoDesc(),
                ""
        );
        EvokePlusData plusData = new EvokePlusData(
                accountData,
                userData,
                resultBean.getWalletSafety(),
                currentPaymentData,
                AgreementResultBean.NULLABLE,
                new Intent()
        );

        // originPayMode and payMode both start with the server's pay auth type.
        return base.copy(MapX.toMap(new Pair[]{
                new Pair<>("originPayMode", cashierInfoBean.getPayAuthType()),
                new Pair<>("payMode", cashierInfoBean.getPayAuthType()),
                new Pair<>("plus", plusData)
        }));

    }

    /**
     * The consumer only ever receives GRANT: after a grant, after a denial of only the media or
     * storage group, after a repeat denial, and after never-ask. A first denial of anything else
     * shows a hint dialog, whose action requests the same permissions again with the same
     * consumer.
     */
    public final void requestPermissionsThen(@NonNull Activity activity, @NonNull Collection<String> permissions, @NonNull Consumer<GrantPermissionStatus> consumer) {
        PermissionSettings.INSTANCE.requestPermission(activity, permissions, () -> {
            permissionRequesting.set(false);
            consumer.accept(GrantPermissionStatus.GRANT);
        }, deniedGroups -> {
            int sdkInt = Build.VERSION.SDK_INT;
            // 仅缺少图片/存储权限, 或已提示过一次时, 直接放行
            if (sdkInt >= 33 && deniedGroups.size() == 1
                    && "android.permission-group.READ_MEDIA_VISUAL".equalsIgnoreCase(deniedGroups.get(0).get()) || sdkInt < 33
                    && deniedGroups.size() == 1 && "android.permission-group.STORAGE".equalsIgnoreCase(deniedGroups.get(0).get())
                    || permissionRequesting.getAndSet(true)) {
                consumer.accept(GrantPermissionStatus.GRANT);
            } else {
                // The dialog text is built from the denied groups, with each group's hint taken
                // from the host's custom permission settings.
                PermissionSettings.INSTANCE.showAlertDialog(activity,
                        WbxSdkConstants.WbxCustomPermission.toHintMessage(deniedGroups,
                                group -> WalletPay.getCustomPermission().getDeniedHint(group)),
                        () -> requestPermissionsThen(activity, permissions, consumer));
            }
        }, neverAskGroups -> {
            permissionRequesting.set(false);
            consumer.accept(GrantPermissionStatus.GRANT);
        });
    }

    /**
     * 商户证书异常
     *
     * @param evokeCode 业务code
     */
    private void failMerchantCert(EvokeCode evokeCode) {
        // Called when checkX509 rejects the wallet's merchant certificate. It reports through the
        // same failure path as the other evoke errors.
        notifyEvokeFailure(evokeCode, getAppContext().getString(R.string.wbx_sdk_merchant_cert_abnormal));
    }

    /**
     * 开始业务
     *
     * @param bean            bean
     * @param evokeCode       业务code
     * @param finalEvokeData  EvokeData
     */
    public final void startAuthFlow(@NonNull BaseAuthResultBean<?> bean, EvokeCode evokeCode, EvokeData finalEvokeData) {
        // Follow-up nodes, in order: the server's auth items that map to a known code, then
        // password setup and token validation when there is no password. When a password exists,
        // token validation is added only if a person-auth item was added. For example, hasPassword
        // true with one item mapping to AUTH_PERSON gives [AUTH_PERSON, TOKEN_VALIDATE].
        List<BusinessNode> businessNodeList = new ArrayList<>();

        AtomicBoolean addedPersonAuth = new AtomicBoolean(false);
        if (null != bean.getAuthItems() && !bean.getAuthItems().isEmpty()) {
            // Items that map to EvokeCode.NONE become null, and mapNotNull drops them.
            businessNodeList.addAll(ListX.mapNotNull(bean.getAuthItems(), item -> {
                EvokeCode itemCode = EvokeCode.toEvokeCode(item);
                if (itemCode == EvokeCode.NONE) {
                    return null;
                }

                if (itemCode == EvokeCode.AUTH_PERSON) {
                    addedPersonAuth.set(true);
                }

                return new BusinessNode(itemCode, finalEvokeData, true, true);
            }));
        }

        if (!bean.isHasPassword()) {
            BusinessNode businessNode;
            businessNodeList.add(new BusinessNode(EvokeCode.SETUP_PAY_PASSWORD, finalEvokeData, true, true));
            businessNode = new BusinessNode(EvokeCode.TOKEN_VALIDATE, finalEvokeData, false, true);
            businessNodeList.add(businessNode);
        } else {
            if (addedPersonAuth.get()) {
                BusinessNode businessNode;
                businessNode = new BusinessNode(EvokeCode.TOKEN_VALIDATE, finalEvokeData, false, true);
                businessNodeList.add(businessNode);
            }
        }

        // The root node is the business code itself, and children are pushed only when there are
        // any. Building BusinessControllerImpl is the last step; the instance is not kept here.
        BusinessBinaryTree<BusinessNode> businessBinaryTree = new BusinessBinaryTree<>(new BusinessNode(evokeCode, finalEvokeData));
        if (!businessNodeList.isEmpty()) {
            businessBinaryTree.push(businessNodeList, false, null);
        }
        new BusinessControllerImpl(businessBinaryTree);
    }

    /**
     * update reaches this method both after a permission request and without one, and the tracking
     * point is recorded on both paths. checkX509 on the wallet picks dispatchEvoke or
     * failMerchantCert through its two callbacks.
     */
    public final void checkCertThenDispatch(@NonNull EvokeCode evokeCode, @NonNull EvokeData finalEvokeData) {
        UserBehaviorTrackService.point(null, "运行时权限申请成功");

        /* 业务调度分发 */
        KeyStorage.getInstance().checkX509(finalEvokeData.getWallet(),
                () -> dispatchEvoke(finalEvokeData, evokeCode),
                () -> failMerchantCert(evokeCode));
    }

    /**
     * Opens PermissionGrantDelegateActivity for foreground location. Each denial increments
     * locationDeniedCount: the first asks again at once, the second shows the denied-location tip
     * and asks again from its action, and the third and later close the delegate and start the
     * flow without location. Never-ask leads to the settings prompt, whose callback also starts
     * the flow without location.
     */
    public final void requestLocationPermission(@NonNull Activity activity, @NonNull BaseAuthResultBean<?> bean, @NonNull EvokeCode evokeCode, @NonNull EvokeData finalEvokeData) {
        PermissionGrantDelegateActivity.toHere(activity,
                new ArrayList<>(PermissionUtils.getForegroundLocationPermissionList()),
                ac -> {
                    // The grant result is checked again in handleLocationPermission, which also
                    // receives the delegate activity so it can close it.
                    handleLocationPermission(activity, bean, evokeCode, finalEvokeData, ac);
                },
                (ac, list) -> {
                    int deniedCount = locationDeniedCount.incrementAndGet();
                    if (deniedCount > 2) {
                        ac.finish();
                        startAuthFlow(bean, evokeCode, finalEvokeData);
                    } else if (deniedCount > 1) {
                        CharSequence deniedLocationAlertMessage = WbxSdkConstants.WbxCustomPermission.getDeniedLocationTip();
                        PermissionSettings.INSTANCE.showAlertDialog(ac, deniedLocationAlertMessage, () -> {
                            ac.finish();
                            requestLocationPermission(activity, bean, evokeCode, finalEvokeData);
                        });
                    } else {
                        ac.finish();
                        requestLocationPermission(activity, bean, evokeCode, finalEvokeData);
                    }
                },
                (ac, list) -> {
                    CharSequence neverDeniedAlertMessage = WbxSdkConstants.WbxCustomPermission.getNeverDeniedLocationTip();
                    PermissionSettings.INSTANCE.goGrant(ac, 0, null, neverDeniedAlertMessage,
                            () -> {
                                ac.finish();
                                startAuthFlow(bean, evokeCode, finalEvokeData);
                            }, 0.0F);
                });
    }

    /**
     * 处理权限申请结果, 如果申请成功, 则申请定位, 申请失败, 则再确认. 如果重复拒绝, 则不再申请, 直接发起业务.
     *
     * @param activity   宿主 Activity 实例
     * @param bean       业务预创建信息
     * @param evokeCode  业务类别
     * @param evokeData  业务所需的所有相关数据
     * @param resultAc   权限申请结果 Activity
     */
    private void handleLocationPermission(@NonNull Activity activity, @NonNull BaseAuthResultBean<?> bean, @NonNull EvokeCode evokeCode, @NonNull EvokeData evokeData, @NonNull Activity resultAc) {
        // Fine location is checked again here. If granted, the delegate is closed and a fix is
        // requested. With only coarse location, the user is sent to settings, and that callback
        // starts the flow without waiting for a fix. With neither, the same denial counting
        // applies.
        if (PermissionSettings.INSTANCE.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            resultAc.finish();
            Queue<String> providers = new LinkedList<String>();
            providers.add(null);
            providers.add(LocationManager.NETWORK_PROVIDER);
            requestLocationFromProviders(activity, bean, evokeCode, evokeData, providers);
        } else if (PermissionSettings.INSTANCE.checkPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // 引导用户去设置中授予精确定位权限
            CharSequence neverDeniedAlertMessage = WbxSdkConstants.WbxCustomPermission.getNeverDeniedLocationTip();
            PermissionSettings.INSTANCE.goGrant(resultAc, 0, null, neverDeniedAlertMessage,
                    () -> {
                        resultAc.finish();
                        startAuthFlow(bean, evokeCode, evokeData);
                    }, 0.0F);
        } else {
            // 定位权限拒绝
            int deniedCount = locationDeniedCount.incrementAndGet();
            // The counter is shared with the denied callback in requestLocationPermission, so
            // denials from both paths add up. For example, one callback denial followed by one
            // here reaches 2 and shows the tip dialog.
            if (deniedCount > 2) {
                // 不授权, 直接发起业务请求
                resultAc.finish();
                startAuthFlow(bean, evokeCode, evokeData);
            } else if (deniedCount > 1) {
                // 用户拒绝二次授权
                CharSequence deniedLocationAlertMessage = WbxSdkConstants.WbxCustomPermission.getDeniedLocationTip();
                PermissionSettings.INSTANCE.showAlertDialog(resultAc, deniedLocationAlertMessage, () -> {
                    resultAc.finish();
                    requestLocationPermission(activity, bean, evokeCode, evokeData);
                });
            } else {
                // 重新定位授权
                resultAc.finish();
                requestLocationPermission(activity, bean, evokeCode, evokeData);
            }
        }
    }


    /**
     * 依次从各定位提供者请求定位
     *
     * @param providers location provider list
     */
    public final void requestLocationFromProviders(@NonNull Activity activity, @NonNull BaseAuthResultBean<?> bean, @NonNull EvokeCode evokeCode, @NonNull EvokeData evokeData, @NonNull Queue<String> providers) {

        // Guards against a direct call with an empty queue. onLocationUnknown checks for emptiness
        // itself before it recurses.
        if (providers.isEmpty()) {
            WbxContext.getInstance().setLocationCallbacks(null);
            notifyEvokeFailure(evokeCode, getAppContext().getString(R.string.wbx_sdk_tip_none_available_location_provider));
            return;
        }

        // poll removes the head of the queue, so the same queue passed to the recursion yields the
        // next provider.
        String gpsType = providers.poll();
        // WbxContext holds a single set of location callbacks, and this call replaces any earlier
        // set. Every terminal branch clears it to null before continuing or reporting.
        WbxContext.getInstance().setLocationCallbacks(new LocationCallbacks() {
            @Override
            public void onLocationChanged(GpsType gpsType, @NonNull Location location) {
                DebugLogUtils.d("WEBOX-DEBUG", String.format("LocationCallbacks#onLocationChanged: GpsType: %s Location: %s", gpsType, location), null);
                WbxContext.getInstance().setLocationCallbacks(null);
                // A fix from any provider starts the flow. The location itself is only logged.
                startAuthFlow(bean, evokeCode, evokeData);
            }

            @Override
            public void onLocationUnknown(@NonNull String provider) {
                DebugLogUtils.d("WEBOX-DEBUG", "LocationCallbacks#onLocationUnknown", null);
                if (providers.isEmpty()) {
                    WbxContext.getInstance().setLocationCallbacks(null);
                    notifyEvokeFailure(evokeCode, getAppContext().getString(R.string.wbx_sdk_tip_none_available_location_info));
                } else {
                    requestLocationFromProviders(activity, bean, evokeCode, evokeData, providers);
                }
            }

            @Override
            public void onLocationNoAvailableProvider(@NonNull String provider) {
                DebugLogUtils.d("WEBOX-DEBUG", "LocationCallbacks#onLocationNoAvailableProvider", null);
                WbxContext.getInstance().setLocationCallbacks(null);
                notifyEvokeFailure(evokeCode, getAppContext().getString(R.string.wbx_sdk_tip_none_available_location_service));
            }

            @Override
            public void onLocationNonGrantedPermission() {
                DebugLogUtils.d("WEBOX-DEBUG", "LocationCallbacks#onLocationNonGrantedPermission", null);
                WbxContext.getInstance().setLocationCallbacks(null);
                notifyEvokeFailure(evokeCode, getAppContext().getString(R.string.wbx_sdk_tip_need_grant_location_permission));
            }
        });

        // If the location service is already enabled, the request is sent now. Otherwise the
        // service is bound to the activity, and the same provider is requested from the bind
        // callback.
        LocationServiceConnection locationServiceConn = WbxContext.getInstance().locationServiceConn.get();
        DebugLogUtils.d("WEBOX-DEBUG", new StringBuilder().append("定位服务是否启用: ").append(locationServiceConn.isServiceEnable()).toString(), null);
        if (locationServiceConn.isServiceEnable()) {
            DebugLogUtils.d("WEBOX-DEBUG", "开始请求定位", null);
            locationServiceConn.requestLocationUpdates(gpsType);
            return;
        }

        DebugLogUtils.d("WEBOX-DEBUG", "定位服务开始重新绑定", null);
        locationServiceConn.bind(activity, () -> {
            DebugLogUtils.d("WEBOX-DEBUG", new StringBuilder().append("定位服务绑定成功并请求定位, 服务是否启用:").append(locationServiceConn.isServiceEnable()).toString(), null);
            locationServiceConn.requestLocationUpdates(gpsType);
        });

    }

    /**
     * Used for string resources and the network check, so these do not depend on the host activity
     * still being alive.
     */
    private static Context getAppContext() {
        return WbxContext.getInstance().getApplicationContext();
    }
}
