/*
 * Sends requests through a service built from the network's current OIO and hands each outcome to
 * a success or failure callback. Most public methods give run a service call and an entity-to-bean
 * mapper. run cancels any call with the same method name and request class, records that pair on
 * the current window, and executes the call as an OIORun task keyed by its URI. Inside the task,
 * checkInitialInfo first requires stored key, wallet and merchant data, and callbacks fire only
 * while allowNext accepts the tag's owner. paycodeAuthSource and validateAndQueryInfo return an
 * Either instead, and downloadPlatformCer uses a separate Volley queue.
 */
package com.fenretix.sdk.wepay.network;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.system.Os;
import android.text.TextUtils;
import android.view.View;

import com.fenretix.crypto.EhkJNI;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.domain.bean.AgreementResultBean;
import com.fenretix.sdk.wepay.domain.bean.AppPayPaymentResultBean;
import com.fenretix.sdk.wepay.domain.bean.AuthSmsResultBean;
import com.fenretix.sdk.wepay.domain.bean.AuthUserBean;
import com.fenretix.sdk.wepay.domain.bean.BankCardInfoResultBean;
import com.fenretix.sdk.wepay.domain.bean.BindCardBean;
import com.fenretix.sdk.wepay.domain.bean.BindQueryResultInfoBean;
import com.fenretix.sdk.wepay.domain.bean.CaptchaBean;
import com.fenretix.sdk.wepay.domain.bean.CertListResultBean;
import com.fenretix.sdk.wepay.domain.bean.CheckPasswordBean;
import com.fenretix.sdk.wepay.domain.bean.CheckPwdResultBean;
import com.fenretix.sdk.wepay.domain.bean.DazzlingColorLiveAuthBean;
import com.fenretix.sdk.wepay.domain.bean.FaceSwitchResultInfoBean;
import com.fenretix.sdk.wepay.domain.bean.FreePasswordResultBean;
import com.fenretix.sdk.wepay.domain.bean.GenerateCertResultBean;
import com.fenretix.sdk.wepay.domain.bean.IdCardPicSubmitResultBean;
import com.fenretix.sdk.wepay.domain.bean.NoneCardNumberBankListBean;
import com.fenretix.sdk.wepay.domain.bean.OcrResultBean;
import com.fenretix.sdk.wepay.domain.bean.OneStepBindBankCardResultBean;
import com.fenretix.sdk.wepay.domain.bean.PaycodeAuthItemsResultBean;
import com.fenretix.sdk.wepay.domain.bean.PaycodeGenerateResultBean;
import com.fenretix.sdk.wepay.domain.bean.PaycodeOpenResultBean;
import com.fenretix.sdk.wepay.domain.bean.PaycodePayListResultBean;
import com.fenretix.sdk.wepay.domain.bean.PaycodeTokenBean;
import com.fenretix.sdk.wepay.domain.bean.PaymentModeListBean;
import com.fenretix.sdk.wepay.domain.bean.PaymentResultBean;
import com.fenretix.sdk.wepay.domain.bean.PersonAuthBean;
import com.fenretix.sdk.wepay.domain.bean.QueryBindCardByTokenBean;
import com.fenretix.sdk.wepay.domain.bean.ResultBean;
import com.fenretix.sdk.wepay.domain.bean.SubmitKaptchaBean;
import com.fenretix.sdk.wepay.domain.bean.UserInfoResultBean;
import com.fenretix.sdk.wepay.domain.bean.ValidateAndQueryInfoResultBean;
import com.fenretix.sdk.wepay.domain.bean.WalletResultBean;
import com.fenretix.sdk.wepay.domain.entity.AgreementResultEntity;
import com.fenretix.sdk.wepay.domain.entity.AppPayPaymentResultEntity;
import com.fenretix.sdk.wepay.domain.entity.AuthSmsResultEntity;
import com.fenretix.sdk.wepay.domain.entity.AuthUserEntity;
import com.fenretix.sdk.wepay.domain.entity.BankCardInfoResultEntity;
import com.fenretix.sdk.wepay.domain.entity.BindCardEntity;
import com.fenretix.sdk.wepay.domain.entity.BindQueryResultInfoEntity;
import com.fenretix.sdk.wepay.domain.entity.CaptchaEntity;
import com.fenretix.sdk.wepay.domain.entity.CertListResultEntity;
import com.fenretix.sdk.wepay.domain.entity.CheckConfigEntity;
import com.fenretix.sdk.wepay.domain.entity.CheckPasswordEntity;
import com.fenretix.sdk.wepay.domain.entity.CheckPwdResultEntity;
import com.fenretix.sdk.wepay.domain.entity.FaceSwitchResultInfoEntity;
import com.fenretix.sdk.wepay.domain.entity.FreePasswordResultEntity;
import com.fenretix.sdk.wepay.domain.entity.GenerateCertResultEntity;
import com.fenretix.sdk.wepay.domain.entity.IdCardPicSubmitResultEntity;
import com.fenretix.sdk.wepay.domain.entity.NoneCardNumberBankListEntity;
import com.fenretix.sdk.wepay.domain.entity.OcrResultEntity;
import com.fenretix.sdk.wepay.domain.entity.OneStepBindBankCardResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodeGenerateResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodeOpenResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodePayListResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodeTokenEntity;
import com.fenretix.sdk.wepay.domain.entity.PaymentModeListEntity;
import com.fenretix.sdk.wepay.domain.entity.PaymentResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PersonAuthEntity;
import com.fenretix.sdk.wepay.domain.entity.QueryBindCardByTokenEntity;
import com.fenretix.sdk.wepay.domain.entity.ResultEntity;
import com.fenretix.sdk.wepay.domain.entity.SubmitKaptchaEntity;
import com.fenretix.sdk.wepay.domain.entity.UserInfoResultEntity;
import com.fenretix.sdk.wepay.domain.entity.WalletResultEntity;
import com.fenretix.sdk.wepay.domain.req.AgreementConfirmReq;
import com.fenretix.sdk.wepay.domain.req.AgreementQueryReq;
import com.fenretix.sdk.wepay.domain.req.AllCardListReq;
import com.fenretix.sdk.wepay.domain.req.AuthPersonReq;
import com.fenretix.sdk.wepay.domain.req.AuthenticationIdNumReq;
import com.fenretix.sdk.wepay.domain.req.AuthenticationModelReq;
import com.fenretix.sdk.wepay.domain.req.AutoGenerateCertBySecretKeyReq;
import com.fenretix.sdk.wepay.domain.req.BindCardConfirmReq;
import com.fenretix.sdk.wepay.domain.req.BindCardPhoneSmsReq;
import com.fenretix.sdk.wepay.domain.req.BindCardSubmitReq;
import com.fenretix.sdk.wepay.domain.req.BindQueryResultReq;
import com.fenretix.sdk.wepay.domain.req.BindSendSmsReq;
import com.fenretix.sdk.wepay.domain.req.CheckoutCounterReq;
import com.fenretix.sdk.wepay.domain.req.DazzlingColorLiveAuthReq;
import com.fenretix.sdk.wepay.domain.req.DeleteCardReq;
import com.fenretix.sdk.wepay.domain.req.DeleteCertReq;
import com.fenretix.sdk.wepay.domain.req.EncryptionReq;
import com.fenretix.sdk.wepay.domain.req.FaceSwitchReq;
import com.fenretix.sdk.wepay.domain.req.GenerateCertReq;
import com.fenretix.sdk.wepay.domain.req.IdCardPicSubmitReq;
import com.fenretix.sdk.wepay.domain.req.KaptchaPaymentReq;
import com.fenretix.sdk.wepay.domain.req.ListBankRequestReq;
import com.fenretix.sdk.wepay.domain.req.OcrIdentifyReq;
import com.fenretix.sdk.wepay.domain.req.OneStepBindBankCardRequestReq;
import com.fenretix.sdk.wepay.domain.req.PageRequestReq;
import com.fenretix.sdk.wepay.domain.req.PasswordReq;
import com.fenretix.sdk.wepay.domain.req.PaycodeGenerateReq;
import com.fenretix.sdk.wepay.domain.req.PaycodeOpenReq;
import com.fenretix.sdk.wepay.domain.req.PaycodeQueryOrderTokenReq;
import com.fenretix.sdk.wepay.domain.req.QueryBankCardRequestReq;
import com.fenretix.sdk.wepay.domain.req.QueryBindCardReq;
import com.fenretix.sdk.wepay.domain.req.SilenceRescindSubmitReq;
import com.fenretix.sdk.wepay.domain.req.SingleWalletIdReq;
import com.fenretix.sdk.wepay.domain.req.TokenReq;
import com.fenretix.sdk.wepay.domain.req.UserInfoReq;
import com.fenretix.sdk.wepay.domain.req.ValidatePasswordReq;
import com.fenretix.sdk.wepay.domain.req.ValidateTokenReq;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.kernel.installer.WbxInstaller;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.platform.mvp.BasePresenter;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Consumer2;
import com.fenretix.utils.function.Function;
import com.fenretix.utils.function.Supplier;
import com.fenretix.utils.property.Delegates;
import com.fenretix.utils.property.Lazy;
import com.fenretix.utils.result.Either;
import com.fenretix.volley.RequestQueue;
import com.fenretix.volley.VolleyError;
import com.fenretix.volley.oio.Call;
import com.fenretix.volley.oio.OIO;
import com.fenretix.volley.oio.OIORun;
import com.fenretix.volley.toolbox.CancelError;
import com.fenretix.volley.toolbox.StringRequest;
import com.fenretix.volley.toolbox.Volley;

import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class WePayApi {

    /**
     * The OIO the current service was created from. The service delegate compares it with the
     * network's current OIO to detect a replacement, and run, dispose and the two synchronous
     * methods cancel calls through it.
     */
    private OIO mOurIO = WbxNetwork.getInstance().getOIO();

    /**
     * Created on first use and shared by every asynchronous request of this instance. Tasks are
     * keyed by request URI, so the dispose(uri) in run stops only a task for the same address.
     */
    private final Lazy<OIORun> mOIORunLazy = new Lazy<>(() -> {
        // INITIAL_TIMEOUT_MS is already in milliseconds.
        int timeoutMs = WbxSdkConstants.Http.INITIAL_TIMEOUT_MS.get().intValue();
        int maxRetries = WbxSdkConstants.Http.MAX_NUM_RETRIES.get().intValue();
        float backoffMul = WbxSdkConstants.Http.BACKOFF_MULTIPLIER.get().floatValue();
        // The value given to OIORun is the first attempt plus all backed-off retries, truncated to
        // whole seconds. For example, 2500 ms with 2 retries and multiplier 1.0 gives 2500 × (2 ×
        // 1.0 + 1) = 7500 ms, passed as 7.
        return new OIORun((int) TimeUnit.MILLISECONDS.toSeconds((long) (timeoutMs * (maxRetries * backoffMul + 1))));
    });

    /**
     * Holds the service created from the current OIO and tagged with mTag, so the cancelAll(mTag)
     * in dispose reaches its calls. The first lambda builds it and also updates mOurIO; the other
     * two return TRUE for every pair and do nothing.
     */
    private final Delegates<WePayService> mServiceDelegate = new Delegates<WePayService>(
            () -> {
                mOurIO = WbxNetwork.getInstance().getOIO();
                return mOurIO.create(WePayService.class, this.mTag);
            },
            (o, n) -> Boolean.TRUE,
            (o, n) -> {
            }) {
        @Override
        public WePayService get() {
            // The network still uses the OIO this service was made from, so the stored instance is
            // reused.
            if (WbxNetwork.getInstance().getOIO() == mOurIO) {
                return super.get();
            }
            // dispose runs before mOurIO is reassigned, so the cancelAll(mTag) inside it reaches
            // calls made through the old OIO rather than the new one.
            WePayApi.this.dispose();

            //  WbxNetwork 的 OIO 变化，需要重新创建服务
            mOurIO = WbxNetwork.getInstance().getOIO();
            // The new service is stored, so later calls take the fast path above until the network
            // OIO changes again.
            WePayService newServiceInstance = mOurIO.create(WePayService.class, mTag);
            mServiceDelegate.set(newServiceInstance);

            return newServiceInstance;
        }
    };

    /**
     * Volley queue used only by downloadPlatformCer. It prefers the tag's activity as context,
     * falls back to the application context, and yields null when neither is available.
     */
    private final Delegates<RequestQueue> mVolleyRequestQueue = new Delegates<RequestQueue>(
            () -> {
                Context context = getActivity();
                if (context == null) context = WbxContext.getInstance().getApplicationContext();
                return context == null ? null : Volley.newRequestQueue(context);
            },
            (o, n) -> Boolean.TRUE,
            null) {
        @Override
        public RequestQueue get() {
            // dispose sets the stored queue to null, so a null here means a disposed queue or a
            // failed first build; in both cases a new queue is tried.
            RequestQueue queue = super.get();
            if (queue == null) {
                Context context = getActivity();
                if (context == null) context = WbxContext.getInstance().getApplicationContext();
                // No context at all: callers must handle a null queue, as downloadPlatformCer
                // does.
                if (context == null) return null;
                mVolleyRequestQueue.set((queue = Volley.newRequestQueue(context)));
            }

            return queue;
        }
    };

    /**
     * Identifies the caller. It tags the service's calls for cancelAll, and getActivity and
     * allowNext read it as an Activity, a BasePresenter, a Reference to either, a Class or null.
     */
    private Object mTag;

    /**
     * Records the tag and sets traffic accounting for the constructing thread; dispose later
     * clears that accounting.
     */
    public WePayApi(Object tag) {
        DebugLogUtils.d("WBX-API", "WePayApi >>> " + tag, null);
        mTag = tag;
        // From Android P the thread's traffic is attributed to this process's UID; on older
        // versions the thread ID, narrowed to an int, is used as the stats tag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TrafficStats.setThreadStatsUid(Os.getuid());
        } else {
            TrafficStats.setThreadStatsTag((int) (Thread.currentThread().getId()));
        }
    }

    /**
     * Decides whether a finished request may call back: yes when the tag resolves to an activity
     * that is not finishing, when there is no tag, or when the tag is a Class. For example, a
     * Reference to a presenter whose activity is finishing gives false, and the result is dropped
     * without calling either callback. uri is used only in the log line.
     */
    private boolean allowNext(Uri uri) {
        Activity activity = getActivity();
        boolean b1 = activity != null && !activity.isFinishing(),
                b2 = mTag == null,
                b3 = mTag instanceof Class;
        DebugLogUtils.w("WBX-API", String.format(Locale.CHINA, "allowNext >>> mTag = %s, url = %s, b1 = %b, b2 = %b, b3 = %b, ", mTag, uri != null ? uri.getPath() : "", b1, b2, b3), null);
        return b1 || b2 || b3;
    }

    /**
     * 校验商家钱包必要信息
     *
     * @param next 继续执行
     */
    private <T> Either<Failure, T> checkInitialInfo(Supplier<Either<Failure, T>> next) {
        // Default form, in which the private key must be present.
        return checkInitialInfo(false, next);
    }

    /**
     * 校验商家钱包必要信息
     *
     * @param ignorePrivateKeyChecking 忽略私钥校验
     * @param next                     继续执行
     */
    private <T> Either<Failure, T> checkInitialInfo(boolean ignorePrivateKeyChecking, Supplier<Either<Failure, T>> next) {
        // Checks run in this order, and the first missing item decides the result: key bytes
        // (unless ignored), wallet ID, merchant ID. Any Left returned here skips next entirely, so
        // no request is sent. For example, an empty wallet ID yields NotFoundWalletIdError even
        // when the key is present.
        if (KeyStorage.getInstance().getPfxBytes() == null && !ignorePrivateKeyChecking) return new Either.Left<>(new Failure.NotFoundPrivateKeyError());

        if (TextUtils.isEmpty(KeyStorage.getInstance().getWallet().getWalletId())) return new Either.Left<>(new Failure.NotFoundWalletIdError());

        if (TextUtils.isEmpty(KeyStorage.getInstance().getWallet().getMerchantId())) return new Either.Left<>(new Failure.NotFoundMerchantIdError());

        // All data is present, so the supplied work runs and its Either is returned unchanged.
        return next.get();
    }

    /**
     * Resolves the activity behind mTag. An Activity is returned directly, a BasePresenter is
     * asked through getActivityByPresenter, and a Reference is unwrapped once and handled the same
     * way. Any other tag, a cleared Reference, or a Reference to another type gives null.
     */
    private Activity getActivity() {
        DebugLogUtils.i("WBX-API", "mTag = " + mTag, null);
        if (mTag instanceof Activity) return (Activity) mTag;

        Object target = null;

        if (mTag instanceof BasePresenter) {
            target = mTag;
        } else if (mTag instanceof Reference) {
            target = ((Reference<?>) mTag).get();
            if (target instanceof BasePresenter) {
                return getActivityByPresenter(target, target.getClass());
            } else if (target instanceof Activity) {
                return (Activity) target;
            }
        }

        // Reached for a direct presenter tag. For a Reference, target here is neither a presenter
        // nor an activity, so this yields null.
        return target instanceof BasePresenter ? getActivityByPresenter(target, target.getClass()) : null;
    }

    /**
     * Walks up from the presenter's runtime class until presenterClass is BasePresenter, then
     * calls that class's declared getContext reflectively and casts the result to Activity. Each
     * recursion level has its own getContext variable, so only the level that reached
     * BasePresenter restores accessibility in finally. Any exception, including a context that is
     * not an Activity, is printed and null is returned.
     */
    private Activity getActivityByPresenter(Object target, Class<?> presenterClass) {
        if (!(target instanceof BasePresenter)) return null;
        Method getContext = null;
        try {
            if (presenterClass == BasePresenter.class) {
                getContext = presenterClass.getDeclaredMethod("getContext");
                getContext.setAccessible(true);
                return (Activity) getContext.invoke(target);
            } else {
                return getActivityByPresenter(target, presenterClass.getSuperclass());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (getContext != null) getContext.setAccessible(false);
        }

        return null;
    }

    /**
     * Records, on the decor view of the activity peeked from WbxContext, the OIO, the service
     * class, and a map from request method name to request class. Nothing is recorded when there
     * is no activity or it is finishing. A repeated method name replaces its earlier class, so two
     * sendCaptcha calls leave one sendCaptcha entry.
     */
    private void putReqStatePair(String reqMethodName, Class<?> reqClass) {
        Activity activity = WbxContext.getInstance().peekActivity();
        if (activity == null || activity.isFinishing()) return;
        View decorView = activity.getWindow().getDecorView();
        decorView.setTag(R.id.wbx_sdk_tag_oio_obj, mOurIO);
        decorView.setTag(R.id.wbx_sdk_tag_oio_service_class, WePayService.class);
        Object obj = decorView.getTag(R.id.wbx_sdk_tag_oio_req_state_map);
        HashMap<String, Class<?>> stateMap;
        // Reuses the map stored by an earlier call; the first call on a window creates a new one.
        if (obj instanceof Map) {
            stateMap = ((HashMap<String, Class<?>>) obj);
        } else {
            stateMap = new HashMap<>();
        }
        stateMap.put(reqMethodName, reqClass);
        decorView.setTag(R.id.wbx_sdk_tag_oio_req_state_map, stateMap);
    }

    /**
     * Keyed form with the private key check enabled; most public methods use it.
     */
    private <E, B> void run(String reqMethodName, Class<?> reqClass, Function<WePayService, Call<E>> call, Function<E, B> sFun, Consumer<B> onSuccess, Consumer<Failure> onFailure) {
        run(reqMethodName, reqClass, false, call, sFun, onSuccess, onFailure);
    }

    /**
     * The cancellation filter combines service class, method name and request class. So
     * agreementQuery and authSms, both registered with EncryptionReq, do not cancel each other,
     * while a second bindCardSubmit cancels the first before it is recorded and started.
     */
    private <E, B> void run(String reqMethodName, Class<?> reqClass, boolean ignorePrivateKeyChecking, Function<WePayService, Call<E>> call, Function<E, B> sFun, Consumer<B> onSuccess, Consumer<Failure> onFailure) {
        //同一方法,同一接口重复调用,直接取消上一次
        mOurIO.cancelAll(OIO.filter(WePayService.class, reqMethodName, reqClass));
        putReqStatePair(reqMethodName, reqClass);
        run(ignorePrivateKeyChecking, call, sFun, onSuccess, onFailure);
    }

    /**
     * Core path shared by the asynchronous methods. The Call is built at once on the calling
     * thread through mServiceDelegate.get(), which may rebuild the service if the network OIO
     * changed. Inside the task the key, wallet and merchant checks run before ApiHandler.request;
     * a Right entity is mapped by sFun, while any Left passes through flatMap untouched. The
     * private-key flag relaxes only the first of the three checks.
     */
    private <E, B> void run(boolean ignorePrivateKeyChecking, Function<WePayService, Call<E>> call, Function<E, B> sFun, Consumer<B> onSuccess, Consumer<Failure> onFailure) {
        // 准备参数
        Call<E> restCall = call.apply(mServiceDelegate.get());
        // The request URI is read before dispatch because it keys the OIORun task and also feeds
        // allowNext's log line.
        Uri uri = restCall.request().uri();

        // 取消之前的任务
        mOIORunLazy.get().dispose(uri);
        // fetchAndUse receives the URI, the work to run, a handler for its Either result and a
        // handler for a thrown error. Both handlers re-check allowNext, so a caller that is gone
        // receives nothing in either case. Any task for the same URI was already dropped just
        // above, whichever method started it.
        mOIORunLazy.get().fetchAndUse(
                uri,
                () -> checkInitialInfo(ignorePrivateKeyChecking, () -> Either.flatMap(
                        ApiHandler.request(restCall),
                        e -> new Either.Right<>(sFun.apply(e)))),
                result -> {
                    // Left goes to onFailure and Right to onSuccess.
                    if (allowNext(uri)) result.either(onFailure, onSuccess);
                },
                throwable -> {
                    if (allowNext(uri)) {
                        Failure.NetworkFailure failure;
                        // A cancelled call becomes a NetworkFailure with no message. Every other
                        // throwable, not only a timeout, first switches the DNS resolver and is
                        // then reported with the localized timeout text.
                        if (throwable instanceof CancelError) {
                            failure = new Failure.NetworkFailure(null);
                        } else {
                            WbxDnsResolver.runSwitchResolver();
                            failure = new Failure.NetworkFailure(
                                    WbxNetwork.getInstance().getContext().getString(R.string.wbx_sdk_txt_error_network_timeout), (Throwable) null);
                        }
                        onFailure.accept(failure);
                    }
                });
    }

    /**
     * 签约确认
     *
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void agreementConfirm(AgreementConfirmReq req, Consumer<ResultBean<?>> onSuccess, Consumer<Failure> onFailure) {
        // Runs without requiring the private key; the wallet and merchant IDs are still checked.
        run("agreementConfirm", AgreementConfirmReq.class, true, webPayService -> webPayService.agreementConfirm(req), ResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 签约查询
     *
     * @param req       AgreementQueryReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void agreementQuery(AgreementQueryReq req, Consumer<AgreementResultBean> onSuccess, Consumer<Failure> onFailure) {
        // Registered under EncryptionReq.class rather than AgreementQueryReq, so its cancellation
        // key pairs that class with its own method name. The private key check is skipped here as
        // well.
        run("agreementQuery", EncryptionReq.class, true, webPayService -> webPayService.agreementQuery(req), AgreementResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * App Pay 查询
     *
     * @param token     详情Token
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void appPayQueryByToken(String token, Consumer<AppPayPaymentResultBean> onSuccess, Consumer<Failure> onFailure) {
        // Wraps the bare token in a TokenReq before calling the service.
        run("appPayQueryByToken", TokenReq.class, webPayService -> webPayService.appPayQueryByToken(new TokenReq(token)), AppPayPaymentResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * App pay 验证码
     *
     * @param req       KaptchaPaymentReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void apppaySubmitKaptcha(KaptchaPaymentReq req, Consumer<SubmitKaptchaBean> onSuccess, Consumer<Failure> onFailure) {
        // Each kaptcha method has its own name, so a pending app-pay code submission is not
        // cancelled by the recharge, red packet or transfer variants.
        run("apppaySubmitKaptcha", KaptchaPaymentReq.class, webPayService -> webPayService.apppaySubmitKaptcha(req), SubmitKaptchaEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 鉴权绑定银行卡
     *
     * @param req       BindCardPhoneSmsReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void authBindCardPhoneSms(BindCardPhoneSmsReq req, Consumer<AuthUserBean> onSuccess, Consumer<Failure> onFailure) {
        // Shares AuthUserEntity mapping with authPerson, authSingleIdCardNo and authUser. Each
        // keeps a separate cancellation key through its method name and request class.
        run("authBindCardPhoneSms", BindCardPhoneSmsReq.class, webPayService -> webPayService.authBindCardPhoneSms(req), AuthUserEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 商家侧第三方授权
     *
     * @param req       AuthPersonReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void authPerson(AuthPersonReq req, Consumer<AuthUserBean> onSuccess, Consumer<Failure> onFailure) {
        run("authPerson", AuthPersonReq.class, webPayService -> webPayService.authPerson(req), AuthUserEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 个人信息验证 （身份证号）
     *
     * @param req       AuthenticationIdNumReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void authSingleIdCardNo(AuthenticationIdNumReq req, Consumer<AuthUserBean> onSuccess, Consumer<Failure> onFailure) {
        run("authSingleIdCardNo", AuthenticationIdNumReq.class, webPayService -> webPayService.authSingleIdCardNo(req), AuthUserEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 获取验证短信
     *
     * @param req       EncryptionReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void authSms(EncryptionReq req, Consumer<AuthSmsResultBean> onSuccess, Consumer<Failure> onFailure) {
        // Skips the private key check, so this request can be sent before any key bytes are
        // stored.
        run("authSms", EncryptionReq.class, true, webPayService -> webPayService.authSms(req), AuthSmsResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 鉴权商家三方账号
     *
     * @param req       AuthenticationModelReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void authUser(AuthenticationModelReq req, Consumer<AuthUserBean> onSuccess, Consumer<Failure> onFailure) {
        run("authUser", AuthenticationModelReq.class, webPayService -> webPayService.authUser(req), AuthUserEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 绑卡确认接口
     *
     * @param req       BindCardConfirmReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void bindCardConfirm(BindCardConfirmReq req, Consumer<BindCardBean> onSuccess, Consumer<Failure> onFailure) {
        // Confirm and submit use different names and request classes, so a pending submit is not
        // cancelled by a confirm call.
        run("bindCardConfirm", BindCardConfirmReq.class, webPayService -> webPayService.bindCardConfirm(req), BindCardEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 绑卡提交接口
     *
     * @param req       BindCardSubmitReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void bindCardSubmit(BindCardSubmitReq req, Consumer<BindCardBean> onSuccess, Consumer<Failure> onFailure) {
        run("bindCardSubmit", BindCardSubmitReq.class, webPayService -> webPayService.bindCardSubmit(req), BindCardEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 查询绑卡结果
     *
     * @param req       BindQueryResultReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void bindQueryResult(BindQueryResultReq req, Consumer<BindQueryResultInfoBean> onSuccess, Consumer<Failure> onFailure) {
        run("bindQueryResult", BindQueryResultReq.class, webPayService -> webPayService.bindQueryResult(req), BindQueryResultInfoEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 风控检查
     *
     * @param onFinish 检查完成回调处理
     */
    public void checkConfig(Blocker onFinish) {
        // Stores one value under key k as a freshly generated AES-256 key, a colon, and the value
        // encrypted with that key, so each entry carries its own key. Empty values are skipped
        // without removing the stored entry, which leaves any earlier value in place.
        Consumer2<SharedPreferences.Editor, String, String> writeArr = (sp, k, v) -> {
            if (TextUtils.isEmpty(v)) {
                return;
            }

            String sVal = String.join(";", v);
            if (TextUtils.isEmpty(sVal)) {
                return;
            }

            String aesKey = EhkJNI.aes256GenerateKey();
            sp.putString(k, aesKey + ":" + EhkJNI.aes256Encrypt(aesKey, sVal));
        };
        // Uses the default run path, so the private key, wallet and merchant checks apply. A
        // failure there also ends in onFinish.
        this.run("checkConfig", EncryptionReq.class, service -> service.checkConfig(EncryptionReq.enable()), CheckConfigEntity::toBean,
                bean -> {
                    Context ctx = WbxInstaller.getApplicationContext();
                    SharedPreferences sp = ctx.getSharedPreferences("wbx_rds_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // Each list is joined with semicolons before storing; for example, paths /a
                    // and /b become /a;/b under rp. The three writes are committed together by
                    // apply.
                    writeArr.accept(editor, "rp", String.join(";", bean.getPaths()));
                    writeArr.accept(editor, "df", String.join(";", bean.getFrameworks()));
                    writeArr.accept(editor, "sk", String.join(";", bean.getSuspiciousKeywords()));
                    editor.apply();

                    // onFinish runs after the preferences are queued for writing, and on failure
                    // as well, so the caller proceeds whether or not the config arrived.
                    ObjectX.safeRun(onFinish, Blocker::block);
                }, failure -> ObjectX.safeRun(onFinish, Blocker::block));
    }

    /**
     * 校验交易密码
     *
     * @param req       PasswordReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void checkTradePassword(PasswordReq req, Consumer<CheckPasswordBean> onSuccess, Consumer<Failure> onFailure) {
        run("checkTradePassword", PasswordReq.class, webPayService -> webPayService.checkTradePassword(req), CheckPasswordEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 校验弱密码
     *
     * @param password  密码
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void checkWeakPassword(String password, Consumer<ResultBean<?>> onSuccess, Consumer<Failure> onFailure) {
        // The raw password is wrapped by PasswordReq.weakPassword. Its key uses PasswordReq, like
        // the other password calls, but its method name keeps it distinct.
        run("checkWeakPassword", PasswordReq.class, webPayService -> webPayService.checkWeakPassword(PasswordReq.weakPassword(password)), ResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 炫彩活体检测
     *
     * @param req       DazzlingColorLiveAuthReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void dazzlingColorLiveAuth(DazzlingColorLiveAuthReq req, Consumer<DazzlingColorLiveAuthBean> onSuccess, Consumer<Failure> onFailure) {
        // Keyed with SingleWalletIdReq.class although the request is a DazzlingColorLiveAuthReq.
        // The mapper builds the bean first and returns it whatever the status; a SUCCESS status,
        // compared ignoring case, only adds a log line with the token masked.
        run("dazzlingColorLiveAuth", SingleWalletIdReq.class, webPayService -> webPayService.dazzlingColorLiveAuth(req), entity -> {
            DazzlingColorLiveAuthBean bean = entity.toBean();

            if ("SUCCESS".equalsIgnoreCase(entity.getStatus())) {
                DebugLogUtils.d("WEBOX_FACE_LIVE", "token: ***", null);
            }

            return bean;
        }, onSuccess, onFailure);
    }

    /**
     * 删除证书
     *
     * @param req       DeleteCertReq
     * @param onSuccess 删除证书成功响应
     * @param onFailure 删除证书失败响应
     */
    public void deleteCert(DeleteCertReq req, Consumer<Object> onSuccess, Consumer<Failure> onFailure) {
        // The identity mapper passes the parsed response to onSuccess as is, with no bean
        // conversion.
        run("deleteCert", DeleteCertReq.class, webPayService -> webPayService.deleteCert(req), value -> value, onSuccess, onFailure);
    }

    /**
     * 逻辑删除证书
     *
     * @param req       DeleteCertReq
     * @param onSuccess 逻辑删除证书成功响应
     * @param onFailure 逻辑删除证书失败响应
     */
    public void deleteCertLogic(DeleteCertReq req, Consumer<Object> onSuccess, Consumer<Failure> onFailure) {
        // Same request type as deleteCert but its own method name, so the two can be pending at
        // once.
        run("deleteCertLogic", DeleteCertReq.class, webPayService -> webPayService.deleteCertLogic(req), value -> value, onSuccess, onFailure);
    }

    /**
     * 充值
     *
     * @param req       CheckoutCounterReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void deposit(CheckoutCounterReq req, Consumer<PaymentResultBean> onSuccess, Consumer<Failure> onFailure) {
        // deposit, transfer, withdraw, redEnvelope and the confirm calls all use
        // CheckoutCounterReq and PaymentResultEntity mapping, but each cancels only its own
        // earlier call.
        run("deposit", CheckoutCounterReq.class, webPayService -> webPayService.deposit(req), PaymentResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 取消所有未执行的HTTP请求任务
     */
    public void dispose() {
        // Only requests whose URL contains the certificate download path are cancelled before the
        // queue is stopped and its stored reference dropped.
        ObjectX.safeRun(mVolleyRequestQueue.get(), queue -> {
            queue.cancelAll(request -> request != null && !TextUtils.isEmpty(request.getUrl()) && request.getUrl().contains("merchant/cert/downloadPlatformCer/"));
            // Stops the dispatcher threads; the next get() builds a fresh queue.
            queue.stop();
            mVolleyRequestQueue.set(null);
        });
        // Then OIORun is disposed, and OIO calls tagged with mTag are cancelled through the OIO
        // currently held in mOurIO.
        ObjectX.safeRun(mOIORunLazy.get(), (Consumer<OIORun>) OIORun::dispose);
        ObjectX.safeRun(mOurIO, oio -> oio.cancelAll(mTag));

        // Clears the traffic accounting set in the constructor for whichever thread calls dispose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TrafficStats.clearThreadStatsUid();
        } else {
            TrafficStats.clearThreadStatsTag();
        }
    }

    /**
     * 下载平台证书
     *
     * @param certId    证书ID
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void downloadPlatformCer(String certId, Consumer<String> onSuccess, Consumer<VolleyError> onFailure) {
        // Uses Volley rather than the OIO service, so neither checkInitialInfo nor allowNext
        // applies, and the response arrives as a raw string.
        RequestQueue queue = mVolleyRequestQueue.get();
        // With no context for a queue, the failure is reported at once. onFailure must be non-null
        // on this path, while the response callbacks below accept null.
        if (queue == null) {
            DebugLogUtils.e("WBX-CERT", "VolleyRequestQueue is Null", null);
            onFailure.accept(new VolleyError("VolleyRequestQueue is Null"));
            return;
        }

        DebugLogUtils.d("WBX-CERT", String.format("Begin Downloading Merchant Cert [%s]", certId), null);
        // Only one certificate download runs at a time: any earlier one whose URL contains the
        // download path is cancelled first.
        queue.cancelAll(request -> request != null && !TextUtils.isEmpty(request.getUrl()) && request.getUrl().contains("merchant/cert/downloadPlatformCer/"));
        // The URL is the base URL, a slash, the download path and certId; for example, certId abc
        // gives base/merchant/cert/downloadPlatformCer/abc. A null certId is appended as the text
        // null.
        StringRequest request = new StringRequest(WbxNetwork.getInstance().getBaseUrl() + "/" + "merchant/cert/downloadPlatformCer/" + certId,
                response -> {
                    DebugLogUtils.d("WBX-CERT", String.format("Download-Success, Merchant Cert [%s]", certId), null);
                    if (onSuccess != null) onSuccess.accept(response);
                }, error -> {
            DebugLogUtils.e("WBX-CERT", String.format("Download-Failure, Merchant Cert [%s]", certId), error);
            if (onFailure != null) onFailure.accept(error);
        });
        queue.add(request);
    }

    /**
     * 关闭刷脸功能
     *
     * @param req       EncryptionReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void faceScanConfigClose(EncryptionReq req, Consumer<FaceSwitchResultInfoBean> onSuccess, Consumer<Failure> onFailure) {
        // Close takes a plain EncryptionReq and open takes a FaceSwitchReq. Both map to
        // FaceSwitchResultInfoBean and have separate cancellation keys.
        run("faceScanConfigClose", EncryptionReq.class, webPayService -> webPayService.faceScanConfigClose(req), FaceSwitchResultInfoEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 开启刷脸功能
     *
     * @param req       FaceSwitchReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void faceScanConfigOpen(FaceSwitchReq req, Consumer<FaceSwitchResultInfoBean> onSuccess, Consumer<Failure> onFailure) {
        run("faceScanConfigOpen", FaceSwitchReq.class, webPayService -> webPayService.faceScanConfigOpen(req), FaceSwitchResultInfoEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 生成证书
     *
     * @param req       GenerateCertReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void generateCert(GenerateCertReq req, Consumer<GenerateCertResultBean> onSuccess, Consumer<Failure> onFailure) {
        // Certificate generation runs without stored key bytes, which would otherwise fail with
        // NotFoundPrivateKeyError before any request.
        run("generateCert", GenerateCertReq.class, true, webPayService -> webPayService.generateCert(req), GenerateCertResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 生成证书
     *
     * @param req       AutoGenerateCertBySecretKeyReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void generateCertBySecretKey(AutoGenerateCertBySecretKeyReq req, Consumer<GenerateCertResultBean> onSuccess, Consumer<Failure> onFailure) {
        // Same relaxed check as generateCert but a different method name and class, so both can be
        // pending together.
        run("generateCertBySecretKey", AutoGenerateCertBySecretKeyReq.class, true, webPayService -> webPayService.generateCertBySecretKey(req), GenerateCertResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 支付方式列表
     *
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void getAllBankCards(EncryptionReq req, Consumer<PaymentModeListBean> onSuccess, Consumer<Failure> onFailure) {
        // Maps to PaymentModeListBean in full, unlike queryCashierInfo, which keeps only the
        // cashier part.
        run("getAllBankCards", EncryptionReq.class, webPayService -> webPayService.getAllBankCards(req), PaymentModeListEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 提交身份证照片
     *
     * @param req       IdCardPicSubmitReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void idCardPicSubmit(IdCardPicSubmitReq req, Consumer<IdCardPicSubmitResultBean> onSuccess, Consumer<Failure> onFailure) {
        run("idCardPicSubmit", IdCardPicSubmitReq.class, webPayService -> webPayService.idCardPicSubmit(req), IdCardPicSubmitResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * Banks bank list
     *
     * @param req       ListBankRequestReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void listBanks(ListBankRequestReq req, Consumer<NoneCardNumberBankListBean> onSuccess, Consumer<Failure> onFailure) {
        run("listBanks", ListBankRequestReq.class, webPayService -> webPayService.listBanks(req), NoneCardNumberBankListEntity::toBean, onSuccess, onFailure);
    }

    /**
     * OCR识别
     *
     * @param req       OcrIdentifyReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void ocrIdentify(OcrIdentifyReq req, Consumer<OcrResultBean> onSuccess, Consumer<Failure> onFailure) {
        run("ocrIdentify", OcrIdentifyReq.class, webPayService -> webPayService.ocrIdentify(req), OcrResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 支付接单确认
     *
     * @param req       CheckoutCounterReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void onAppPayConfirm(CheckoutCounterReq req, Consumer<PaymentResultBean> onSuccess, Consumer<Failure> onFailure) {
        // onAppPayConfirm and onlinePayConfirm share a request type and mapping but are cancelled
        // independently by name.
        run("onAppPayConfirm", CheckoutCounterReq.class, webPayService -> webPayService.onAppPayConfirm(req), PaymentResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 第三方授权单步绑卡
     *
     * @param req       OneStepBindBankCardRequestReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void oneStepBindBankCard(OneStepBindBankCardRequestReq req, Consumer<OneStepBindBankCardResultBean> onSuccess, Consumer<Failure> onFailure) {
        run("oneStepBindBankCard", OneStepBindBankCardRequestReq.class, webPayService -> webPayService.oneStepBindBankCard(req), OneStepBindBankCardResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 线上支付确认
     *
     * @param req       CheckoutCounterReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void onlinePayConfirm(CheckoutCounterReq req, Consumer<PaymentResultBean> onSuccess, Consumer<Failure> onFailure) {
        run("onlinePayConfirm", CheckoutCounterReq.class, webPayService -> webPayService.onlinePayConfirm(req), PaymentResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 刷新授权信息
     */
    public Either<Failure, PaycodeAuthItemsResultBean> paycodeAuthSource() {
        // Synchronous variant. It cancels and records like run but skips OIORun, the URI task key
        // and allowNext, and runs ApiHandler.request on the calling thread, returning the mapped
        // Either. A missing key, wallet or merchant ID returns a Left before the service call is
        // even built.
        mOurIO.cancelAll(OIO.filter(WePayService.class, "paycodeAuthSource", EncryptionReq.class));
        putReqStatePair("paycodeAuthSource", EncryptionReq.class);
        return checkInitialInfo(() -> Either.flatMap(ApiHandler.request(mServiceDelegate.get().paycodeAuthSource(EncryptionReq.enable())),
                entity -> new Either.Right<>(entity.toBean())));
    }

    /**
     * 关闭免密支付码
     *
     * @param onSuccess 成功结果
     * @param onFailure 失败结果
     */
    public void paycodeClose(Consumer<PaycodeOpenResultBean> onSuccess, Consumer<Failure> onFailure) {
        // Sends a fresh EncryptionReq.enable() each time instead of a caller-supplied request.
        run("paycodeClose", EncryptionReq.class, webPayService -> webPayService.paycodeClose(EncryptionReq.enable()), PaycodeOpenResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * Shares EncryptionReq as key type with paycodeClose, but its own method name keeps the
     * cancellation separate.
     */
    public void paycodeFreePasswordPayClose(EncryptionReq req, Consumer<FreePasswordResultBean> onSuccess, Consumer<Failure> onFailure) {
        run("paycodeFreePasswordPayClose", EncryptionReq.class, webPayService -> webPayService.paycodeFreePasswordPayClose(req), FreePasswordResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 免密授权
     *
     * @param onSuccess 结果
     * @param onFailure 错误
     */
    public void paycodeFreePasswordPayOpen(FaceSwitchReq req, Consumer<FreePasswordResultBean> onSuccess, Consumer<Failure> onFailure) {
        // Reuses FaceSwitchReq, the request type of faceScanConfigOpen, but maps to
        // FreePasswordResultBean.
        run("paycodeFreePasswordPayOpen", FaceSwitchReq.class, webPayService -> webPayService.paycodeFreePasswordPayOpen(req), FreePasswordResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 生成支付码
     *
     * @param req       PaycodeGenerateReq
     * @param onSuccess 成功结果
     * @param onFailure 失败结果
     */
    public void paycodeGenerate(PaycodeGenerateReq req, Consumer<PaycodeGenerateResultBean> onSuccess, Consumer<Failure> onFailure) {
        // paycodeGenerate, paycodeOpen and paycodeQueryOrderToken each have a dedicated request
        // class, so their cancellation keys never overlap.
        run("paycodeGenerate", PaycodeGenerateReq.class, webPayService -> webPayService.paycodeGenerate(req), PaycodeGenerateResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 开通免密支付码
     *
     * @param req       PaycodeOpenReq
     * @param onSuccess 成功结果
     * @param onFailure 失败结果
     */
    public void paycodeOpen(PaycodeOpenReq req, Consumer<PaycodeOpenResultBean> onSuccess, Consumer<Failure> onFailure) {
        run("paycodeOpen", PaycodeOpenReq.class, webPayService -> webPayService.paycodeOpen(req), PaycodeOpenResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 支付码详情
     *
     * @param req       PaycodeQueryOrderTokenReq
     * @param onSuccess 成功结果
     * @param onFailure 失败结果
     */
    public void paycodeQueryOrderToken(PaycodeQueryOrderTokenReq req, Consumer<PaycodeTokenBean> onSuccess, Consumer<Failure> onFailure) {
        run("paycodeQueryOrderToken", PaycodeQueryOrderTokenReq.class, webPayService -> webPayService.paycodeQueryOrderToken(req), PaycodeTokenEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 查询支付码支付方式
     *
     * @param req       EncryptionReq
     * @param onSuccess 成功结果
     * @param onFailure 失败结果
     */
    public void paycodeQueryPaymentModelList(EncryptionReq req, Consumer<PaycodePayListResultBean> onSuccess, Consumer<Failure> onFailure) {
        run("paycodeQueryPaymentModelList", EncryptionReq.class, webPayService -> webPayService.paycodeQueryPaymentModelList(req), PaycodePayListResultEntity::toBean, onSuccess, onFailure);
    }

    public void queryBankCard(QueryBankCardRequestReq req, Consumer<BankCardInfoResultBean> onSuccess, Consumer<Failure> onFailure) {
        run("queryBankCard", QueryBankCardRequestReq.class, webPayService -> webPayService.queryBankCard(req), BankCardInfoResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 通过Token查询绑卡
     *
     * @param req       QueryBindCardReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void queryBindCardByToken(QueryBindCardReq req, Consumer<QueryBindCardByTokenBean> onSuccess, Consumer<Failure> onFailure) {
        run("queryBindCardByToken", QueryBindCardReq.class, webPayService -> webPayService.queryBindCardByToken(req), QueryBindCardByTokenEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 查询支付方式和余额
     *
     * @param req       AllCardListReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void queryCashierInfo(AllCardListReq req, Consumer<PaymentModeListBean> onSuccess, Consumer<Failure> onFailure) {
        // Unlike most methods, the mapper returns only part of the bean: the result of
        // getCashierInfo on the converted entity.
        run("queryCashierInfo", AllCardListReq.class, webPayService -> webPayService.queryCashierInfo(req), entity -> entity.toBean().getCashierInfo(), onSuccess, onFailure);
    }

    /**
     * 查询证书列表
     *
     * @param req       PageRequestReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void queryCertList(PageRequestReq req, Consumer<CertListResultBean> onSuccess, Consumer<Failure> onFailure) {
        run("queryCertList", PageRequestReq.class, webPayService -> webPayService.queryCertList(req), CertListResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 查询实名认证状态
     *
     * @param req       EncryptionReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void queryPersonAuthStatus(EncryptionReq req, Consumer<PersonAuthBean> onSuccess, Consumer<Failure> onFailure) {
        run("queryPersonAuthStatus", EncryptionReq.class, webPayService -> webPayService.queryPersonAuthStatus(req), PersonAuthEntity::toBean, onSuccess, onFailure);
    }

    /**
     * Overload that sends EncryptionReq.enable() and shares the cancellation key of the form
     * above.
     */
    public void queryPersonAuthStatus(Consumer<PersonAuthBean> onSuccess, Consumer<Failure> onFailure) {
        queryPersonAuthStatus(EncryptionReq.enable(), onSuccess, onFailure);
    }

    /**
     * 查询实名信息
     *
     * @param req       UserInfoReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void realNameInfo(UserInfoReq req, Consumer<UserInfoResultBean> onSuccess, Consumer<Failure> onFailure) {
        run("realNameInfo", UserInfoReq.class, webPayService -> webPayService.realNameInfo(req), UserInfoResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 充值验证码
     *
     * @param req       KaptchaPaymentReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void rechargeSubmitKaptcha(KaptchaPaymentReq req, Consumer<SubmitKaptchaBean> onSuccess, Consumer<Failure> onFailure) {
        // Registered under KaptchaPaymentReq like the other kaptcha calls; only the method name
        // separates them.
        run("rechargeSubmitKaptcha", KaptchaPaymentReq.class, webPayService -> webPayService.rechargeSubmitKaptcha(req), SubmitKaptchaEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 红包
     *
     * @param req       CheckoutCounterReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void redEnvelope(CheckoutCounterReq req, Consumer<PaymentResultBean> onSuccess, Consumer<Failure> onFailure) {
        run("redEnvelope", CheckoutCounterReq.class, webPayService -> webPayService.redEnvelope(req), PaymentResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 红包验证码
     *
     * @param req       KaptchaPaymentReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void redpacketSubmitKaptcha(KaptchaPaymentReq req, Consumer<SubmitKaptchaBean> onSuccess, Consumer<Failure> onFailure) {
        run("redpacketSubmitKaptcha", KaptchaPaymentReq.class, webPayService -> webPayService.redpacketSubmitKaptcha(req), SubmitKaptchaEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 发送绑卡验证码
     *
     * @param req       BindSendSmsReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void sendBindCardPhoneSms(BindSendSmsReq req, Consumer<CaptchaBean> onSuccess, Consumer<Failure> onFailure) {
        // sendBindCardPhoneSms and sendCaptcha both map to CaptchaBean but are keyed by different
        // names and request classes.
        run("sendBindCardPhoneSms", BindSendSmsReq.class, webPayService -> webPayService.sendBindCardPhoneSms(req), CaptchaEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 发送验证码
     *
     * @param req       SingleWalletIdReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void sendCaptcha(SingleWalletIdReq req, Consumer<CaptchaBean> onSuccess, Consumer<Failure> onFailure) {
        run("sendCaptcha", SingleWalletIdReq.class, webPayService -> webPayService.sendCaptcha(req), CaptchaEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 忘记交易密码
     *
     * @param req       PasswordReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void setPayPassWordForForgetPassword(PasswordReq req, Consumer<CheckPasswordBean> onSuccess, Consumer<Failure> onFailure) {
        // The three password-setting calls share PasswordReq and CheckPasswordBean but cancel only
        // their own earlier calls.
        run("setPayPassWordForForgetPassword", PasswordReq.class, webPayService -> webPayService.setPayPassWordForForgetPassword(req), CheckPasswordEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 校验原交易密码
     *
     * @param req       PasswordReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void setPayPassWordValidOriginal(PasswordReq req, Consumer<CheckPasswordBean> onSuccess, Consumer<Failure> onFailure) {
        run("setPayPassWordValidOriginal", PasswordReq.class, webPayService -> webPayService.setPayPassWordValidOriginal(req), CheckPasswordEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 设置交易密码
     *
     * @param req       PasswordReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void setTradePassword(PasswordReq req, Consumer<CheckPasswordBean> onSuccess, Consumer<Failure> onFailure) {
        run("setTradePassword", PasswordReq.class, webPayService -> webPayService.setTradePassword(req), CheckPasswordEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 免密支付关闭确认接口
     *
     * @param req       SilenceRescindSubmitReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void silenceRescindSubmit(SilenceRescindSubmitReq req, Consumer<JSONObject> onSuccess, Consumer<Failure> onFailure) {
        // Identity mapper: onSuccess receives the JSONObject the service returns.
        run("silenceRescindSubmit", SilenceRescindSubmitReq.class, webPayService -> webPayService.silenceRescindSubmit(req), object -> object, onSuccess, onFailure);
    }

    /**
     * 转账
     *
     * @param req       CheckoutCounterReq
     * @param onSuccess 转账成功
     * @param onFailure 转账失败
     */
    public void transfer(CheckoutCounterReq req, Consumer<PaymentResultBean> onSuccess, Consumer<Failure> onFailure) {
        run("transfer", CheckoutCounterReq.class, webPayService -> webPayService.transfer(req), PaymentResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 转账验证码
     *
     * @param req       KaptchaPaymentReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void transferSubmitKaptcha(KaptchaPaymentReq req, Consumer<SubmitKaptchaBean> onSuccess, Consumer<Failure> onFailure) {
        run("transferSubmitKaptcha", KaptchaPaymentReq.class, webPayService -> webPayService.transferSubmitKaptcha(req), SubmitKaptchaEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 删卡
     *
     * @param req       DeleteCardReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void unbind(DeleteCardReq req, Consumer<BindCardBean> onSuccess, Consumer<Failure> onFailure) {
        // Maps through BindCardEntity like the bind calls, but under its own name with a
        // DeleteCardReq key.
        run("unbind", DeleteCardReq.class, webPayService -> webPayService.unbind(req), BindCardEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 单次付链接
     *
     * @param req       参数
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void urlCheck(Map<String, Object> req, Consumer<JSONObject> onSuccess, Consumer<Failure> onFailure) {
        // Keyed by Map.class. req is passed to the service as given, and the JSONObject result is
        // passed on unchanged.
        run("urlCheck", Map.class, webPayService -> webPayService.urlCheck(req), object -> object, onSuccess, onFailure);
    }

    public Either<Failure, ValidateAndQueryInfoResultBean> validateAndQueryInfo(ValidateTokenReq req) {
        // Works like paycodeAuthSource: it cancels and records by name and class, then runs the
        // request on the caller's thread and returns the mapped Either without callbacks.
        mOurIO.cancelAll(OIO.filter(WePayService.class, "validateAndQueryInfo", ValidateTokenReq.class));
        putReqStatePair("validateAndQueryInfo", ValidateTokenReq.class);
        return checkInitialInfo(() -> Either.flatMap(ApiHandler.request(mServiceDelegate.get().validateAndQueryInfo(req)),
                entity -> new Either.Right<>(entity.toBean())));
    }

    /**
     * 商户校验密码
     *
     * @param req       ValidatePasswordReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void validateForMerchant(ValidatePasswordReq req, Consumer<CheckPwdResultBean> onSuccess, Consumer<Failure> onFailure) {
        // Maps to CheckPwdResultBean, unlike the other password calls, which produce
        // CheckPasswordBean.
        run("validateForMerchant", ValidatePasswordReq.class, webPayService -> webPayService.validateForMerchant(req), CheckPwdResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 余额/冻结钱包查询
     *
     * @param req       Object
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void walletQuery(Object req, Consumer<WalletResultBean> onSuccess, Consumer<Failure> onFailure) {
        // Keyed with Object.class, matching the untyped req parameter.
        run("walletQuery", Object.class, webPayService -> webPayService.walletQuery(req), WalletResultEntity::toBean, onSuccess, onFailure);
    }

    /**
     * 提现
     *
     * @param req       CheckoutCounterReq
     * @param onSuccess 成功回调
     * @param onFailure 错误回调
     */
    public void withdraw(CheckoutCounterReq req, Consumer<PaymentResultBean> onSuccess, Consumer<Failure> onFailure) {
        // Uses the same mapping as transfer and deposit; since cancellation is per method name, a
        // pending transfer is not cancelled by a withdraw.
        run("withdraw", CheckoutCounterReq.class, webPayService -> webPayService.withdraw(req), PaymentResultEntity::toBean, onSuccess, onFailure);
    }
}
