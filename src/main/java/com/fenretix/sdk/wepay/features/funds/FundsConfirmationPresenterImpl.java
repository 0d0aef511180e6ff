/*
 * Drives a funds confirmation screen. It loads cashier info, keeps the chosen payment method and
 * pay-auth mode in observable properties, and submits a password, face photo or SMS code to the
 * endpoint that matches the launch business code. Data moves in a chain: postReqQueryCashierInfo
 * fills paymentMethodList, its callback picks selectedPaymentMethod, that callback resolves
 * payAuthTypeSetter, and that callback refreshes the order detail, captcha, animation and face
 * verify delegates. The change callbacks call the delegates without null checks, so every delegate
 * must be injected through its setter before any property changes. Location permission prompts and
 * a provider fallback chain run beside this, gated by locationPermissionRequired.
 */
package com.fenretix.sdk.wepay.features.funds;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.fenretix.location.GpsType;
import com.fenretix.location.LocationCallbacks;
import com.fenretix.permissions.PermissionSettings;
import com.fenretix.permissions.PermissionUtils;
import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.bean.PaymentModel;
import com.fenretix.sdk.wepay.domain.bean.PaymentResultBean;
import com.fenretix.sdk.wepay.domain.bean.SubmitKaptchaBean;
import com.fenretix.sdk.wepay.domain.req.AllCardListReq;
import com.fenretix.sdk.wepay.domain.req.CheckoutCounterReq;
import com.fenretix.sdk.wepay.domain.req.DazzlingColorLiveAuthReq;
import com.fenretix.sdk.wepay.domain.req.KaptchaPaymentReq;
import com.fenretix.sdk.wepay.domain.req.QueryBindCardReq;
import com.fenretix.sdk.wepay.domain.req.SilenceRescindSubmitReq;
import com.fenretix.sdk.wepay.domain.req.ValidatePasswordReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.features.permission.PermissionGrantDelegateActivity;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.sdk.wepay.kernel.biz.StatusBizProxy;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Delegates;
import com.fenretix.utils.property.Getter;
import com.fenretix.utils.property.Lazy;
import com.fenretix.utils.property.Setter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

/**
 * Presenter built on the inherited bundleDelegateProxy, which holds the launch EvokeData and
 * business code, and controllerDelegateProxy, which pushes follow-up business flows. Network calls
 * go through getWePayApi, and handlerLoading toggles the loading state around each request.
 */
public class FundsConfirmationPresenterImpl extends AbstractWbxMixinDelegatePresenter<FundsConfirmationView> implements FundsConfirmationPresenter {
    /**
     * The six view delegates stay null until the matching setter further down assigns them. The
     * property callbacks below dereference them directly.
     */
    public FundsConfirmationFaceVerifyDelegate faceVerifyDelegate;
    public FundsConfirmationOrderDetailAnimationDelegate orderDetailAnimationDelegate;
    public FundsConfirmationOrderDetailDelegate orderDetailDelegate;
    public FundsConfirmationPaymentMethodListAnimationDelegate paymentMethodListAnimationDelegate;
    public FundsConfirmationPaymentMethodListDelegate paymentMethodListDelegate;
    public FundsConfirmationOrderDetailSmsCaptchaObxDelegate smsCaptchaDelegate;

    /**
     * Counts consecutive location denials in the permission flow. When the count passes 2, the
     * user is sent to settings instead of being asked again. It is reset to 0 once fine location
     * is granted.
     */
    public final AtomicInteger locationDeniedCount = new AtomicInteger(0);

    /**
     * Maps the business code to the title used as the prefix of tracking points in submitKaptcha
     * and submitWithPassword. Codes not listed get the fallback title.
     */
    public final Getter<String> evokeCodeTitle = new Lazy<>(() -> {
        EvokeCode evokeCode = bundleDelegateProxy.getEvokeCode();
        if (evokeCode == EvokeCode.RECHARGE) {
            return "充值请求";
        } else if (evokeCode == EvokeCode.TRANSFER) {
            return "转账请求";
        } else if (evokeCode == EvokeCode.WITHHOLDING) {
            return "提现请求";
        } else if (evokeCode == EvokeCode.REDPACKET) {
            return "红包请求";
        } else if (evokeCode == EvokeCode.ONLINEPAY) {
            return "订单支付请求";
        } else if (evokeCode == EvokeCode.APP_PAY) {
            return "服务号支付请求";
        }
        return "未找到相关业务";
    });

    /**
     * Starts as null and is set from the cashier info response. While it is unset, get falls back
     * to the location flag in the launch payment account data, so businesses that skip the cashier
     * query use that flag.
     */
    public final Setter<Boolean> locationPermissionRequired = new Delegates<Boolean>(null) {
        @Override
        public Boolean get() {
            var value = super.get();
            return value == null ? bundleDelegateProxy.getEvoke().getPlus().getPaymentAccountData().isLocationPerm() : value;
        }
    };

    /**
     * Launch token sent with every request from this presenter.
     */
    public final Getter<String> evokeToken = new Lazy<>(() -> bundleDelegateProxy.getEvoke().getToken());

    /**
     * The change test accepts a value only when it is non-null and differs from the current one.
     * Setting null is ignored, and setting the same mode again does not replay the animations. On
     * change, the order detail and captcha delegates update first, then the keyboard and bottom
     * sheet animations are reset, and face verify is updated last.
     */
    public final Setter<PayAuthTypeBizProxy> payAuthTypeSetter = new Delegates<PayAuthTypeBizProxy>((PayAuthTypeBizProxy) null, (lhs, rhs) -> rhs != null && rhs != lhs, (lhs, rhs) -> {
        orderDetailDelegate.onPayAuthTypeChanged(rhs);
        smsCaptchaDelegate.onPayAuthTypeChanged(rhs);
        orderDetailAnimationDelegate.onPostKeyboardAnimation();
        orderDetailAnimationDelegate.initializePaymentBottomSheetAnimation();
        faceVerifyDelegate.onPayAuthType(rhs);
    });

    /**
     * The change test treats null as a change every time, so clearing the selection always runs
     * the callback. A non-null card counts as a change only when it is not equal to the current
     * one.
     */
    public final Setter<CardBean> selectedPaymentMethod = new Delegates<CardBean>((CardBean) null,
            (a, b) -> {
                if (b == null) {
                    return true;
                }
                return !b.equals(a);
            }, (oldValue, newValue) -> {
        if (newValue != null) {
            // A balance card keeps the current auth mode unless that mode is unset or one of the
            // two captcha modes. In those cases it falls back to the origin mode, so the auth type
            // resolves with no network round trip.
            if (newValue.getBankCardType() == CardType.BALANCE) {
                var nextPayMode =payAuthTypeSetter.get();
                if(nextPayMode == null || nextPayMode == PayAuthTypeBizProxy.KAPTCHA_AUTH || nextPayMode == PayAuthTypeBizProxy.NEED_KAPTCHA) {
                    // 切换到余额支付方式时, 不应该有验证码支付方式
                    nextPayMode = bundleDelegateProxy.getEvoke().getOriginPayMode();
                }
                payAuthTypeSetter.set(nextPayMode);
            } else {
                // For a bank card, the server decides whether a captcha is needed. The auth mode
                // is updated asynchronously in queryBindCardByToken2.
                queryBindCardByToken2(newValue);
            }
        }

        // Runs for a null selection as well. The payment list fades out, and the order detail
        // fades in only after that animation ends, so the two panels never animate together.
        orderDetailDelegate.onPaymentMethodChanged(newValue);
        paymentMethodListAnimationDelegate.startFadeOutAnimator(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                orderDetailAnimationDelegate.startFadeInAnimator(null);
            }
        });
    });

    /**
     * Uses isPaymentMethodListChanged as the change test, so a list with the same cards in the
     * same order does not reset the selection.
     */
    public final Setter<List<CardBean>> paymentMethodList = new Delegates<List<CardBean>>((List<CardBean>) null, this::isPaymentMethodListChanged, (oldList, newList) -> {
        // Prefers the card cached as the user's own pay-code card if it is in the list and usable,
        // otherwise the first usable card. Example: [A unusable, B usable, C cached and usable]
        // selects C. If C were not the cached card, B would be selected.
        CardBean first = ListX.find(newList, card -> card.equals(WbxContext.getInstance().getCacheOwnPayCodeCardBean()) && card.isUsable());
        if (newList.isEmpty() || first == null) {
            if (!newList.isEmpty()) {
                selectedPaymentMethod.set(ListX.first(newList, CardBean::isUsable));
            } else {
                // An empty list clears the selection, which isRefuseContinueFundsConfirmation then
                // reports as a missing payment method.
                selectedPaymentMethod.set(null);
            }
        } else {
            selectedPaymentMethod.set(first);
        }
        // The list delegate is notified after the selection is set, so it sees the new selection
        // when it redraws.
        paymentMethodListDelegate.onPaymentMethodListChanged(newList);
    });

    /**
     * On change, forwards the new fixed-mode flag to the order detail delegate, which decides the
     * layout.
     */
    public final Setter<Boolean> fixedMode = new Delegates<>(false, (a, b) -> b != a, (note, primitive) -> orderDetailDelegate.onFixedMode(primitive));

    /**
     * Called on the permission delegate activity after a grant. self is that activity, and each
     * branch closes it or hands it to a settings or alert prompt.
     */
    private void checkLocationPermission(Activity self) {
        var psIns = PermissionSettings.INSTANCE;
        if (psIns.checkPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            self.finish();
            // Providers are tried in queue order. The null entry goes first as the provider
            // argument, and the network provider is the fallback used when the first attempt
            // reports an unknown location.
            Queue<String> availableProviders = new LinkedList<>();
            availableProviders.add(null);
            availableProviders.add(LocationManager.NETWORK_PROVIDER);
            requestLocationFromProviders(availableProviders);
            locationDeniedCount.set(0);
        } else {
            // Coarse location was granted but fine location was not. Asking again would not
            // upgrade it here, so the user is sent straight to settings.
            if (psIns.checkPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                psIns.goGrant(self, 0, null, WbxSdkConstants.WbxCustomPermission.getNeverDeniedLocationTip(), self::finish, 0);
            } else {
                // Example: the first and second denials show an alert whose confirm re-requests
                // the permission, and the third sends the user to settings.
                if (locationDeniedCount.incrementAndGet() > 2) {
                    var content = WbxSdkConstants.WbxCustomPermission.getNeverDeniedLocationTip();
                    psIns.goGrant(self, 0, null, content, self::finish, 0);
                } else {
                    psIns.showAlertDialog(self, WbxSdkConstants.WbxCustomPermission.getDeniedLocationTip(), () -> {
                        self.finish();
                        requestForegroundLocationPermission();
                    });
                }
            }
        }
    }

    /**
     * Positional comparison: returns false when both lists are null, and true when exactly one is
     * null, when the sizes differ, or when any pair at the same index is not equal. The same cards
     * in a different order count as a change.
     */
    public final boolean isPaymentMethodListChanged(List<CardBean> oldList, List<CardBean> newList) {
        boolean oldIsNull = oldList == null;
        boolean newIsNull = newList == null;
        if (oldIsNull && newIsNull) {
            return false;
        }
        if (oldIsNull || newIsNull) {
            return true;
        }
        if (newList.size() != oldList.size()) {
            return true;
        }
        for (int i = 0; i < newList.size(); i++) {
            CardBean newBean = newList.get(i);
            CardBean oldBean = oldList.get(i);
            if (!newBean.equals(oldBean)) {
                return true;
            }
        }
        return false;
    }

    public final void queryBindCardByToken2(CardBean cardBean) {
        // Withholding skips the bind-card query and always uses the origin auth mode.
        if (bundleDelegateProxy.getEvokeCode() == EvokeCode.WITHHOLDING) {
            payAuthTypeSetter.set(bundleDelegateProxy.getEvoke().getOriginPayMode());
            return;
        }
        handlerLoading(true);
        getWePayApi().queryBindCardByToken(new QueryBindCardReq(evokeToken.get(), cardBean.getId()), r -> {
            handlerLoading(false);
            // The base mode is the current one, or the origin mode if none is set yet. The
            // server's captcha flag then overrides it.
            var old = payAuthTypeSetter.get();
            if (old == null) {
                old = bundleDelegateProxy.getEvoke().getOriginPayMode();
            }
            if (r.isNeedKaptcha()) {
                old = PayAuthTypeBizProxy.KAPTCHA_AUTH;
            } else {
                // When no captcha is needed, a leftover captcha mode reverts to the origin mode
                // and any other mode is kept. Example: FACE_SCAN with no captcha stays FACE_SCAN.
                if (old == PayAuthTypeBizProxy.KAPTCHA_AUTH || old == PayAuthTypeBizProxy.NEED_KAPTCHA) {
                    old = bundleDelegateProxy.getEvoke().getOriginPayMode();
                }
            }
            payAuthTypeSetter.set(old);
        }, e -> {
            handleFailure(e);
            // The retry button re-runs the query for the same card.
            showNetworkAbnormalDialog(() -> queryBindCardByToken2(cardBean));
        });
    }

    @Override
    public void fetchDazzlingColorLiveAuthToken(Consumer<String> success) {
        handlerLoading(true);
        getWePayApi().dazzlingColorLiveAuth(new DazzlingColorLiveAuthReq(bundleDelegateProxy.getEvoke().getToken(), bundleDelegateProxy.getEvokeCode().name()), a -> {
            handlerLoading(false);
            if (a.getStatus() == NetworkApiStatus.SUCCESS) {
                success.accept(a.getAccessToken());
            } else {
                orderDetailAnimationDelegate.startFadeOutAnimator(true, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        faceVerifyDelegate.showFaceVerifyBottomSheet(a.getCause(), a.getCode());
                    }
                });
            }
        }, failure -> {
            handlerLoading(false);
            postShowAlertDialog(R.string.wbx_sdk_network_abnormal, R.string.wbx_sdk_close_hint, R.string.wbx_sdk_retry_hint, dialog -> dialog.setOnConfirmClickListener(title -> fetchDazzlingColorLiveAuthToken(success)));
        });
    }

    /**
     * Opens the permission delegate activity for the foreground location permissions. The first
     * callback handles a grant, the second a denial that can be asked again, and the third a
     * permanent denial.
     */
    public final void requestForegroundLocationPermission() {
        PermissionGrantDelegateActivity.toHere(getContext(),
                new ArrayList<>(PermissionUtils.getForegroundLocationPermissionList()),
                this::checkLocationPermission,
                (self, list) -> {
                    var psIns = PermissionSettings.INSTANCE;
                    // Uses the same denial counter and threshold as checkLocationPermission, so
                    // denials in either path add up.
                    if (locationDeniedCount.incrementAndGet() > 2) {
                        var content = WbxSdkConstants.WbxCustomPermission.getNeverDeniedLocationTip();
                        psIns.goGrant(self, 0, null, content, self::finish, 0);
                    } else {
                        var content = WbxSdkConstants.WbxCustomPermission.getDeniedLocationTip();
                        psIns.showAlertDialog(self, content, () -> {
                            self.finish();
                            requestForegroundLocationPermission();
                        });
                    }
                },
                (self, list) -> {
                    // Goes to settings regardless of the denial count.
                    var psIns = PermissionSettings.INSTANCE;
                    var content = WbxSdkConstants.WbxCustomPermission.getNeverDeniedLocationTip();
                    psIns.goGrant(self, 0, null, content, self::finish, 0);
                });
    }

    @Override
    public CardBean getFirstPaymentMethod() {
        return selectedPaymentMethod.get();
    }

    @Override
    public PayAuthTypeBizProxy getPayAuthType() {
        return payAuthTypeSetter.get();
    }

    @Override
    public boolean isFixedMode() {
        return fixedMode.get();
    }

    @Override
    public boolean isRefuseContinueFundsConfirmation() {
        // Password validation and silence rescind submit no payment method, so they are exempt
        // from the selection check.
        if (selectedPaymentMethod.get() == null && bundleDelegateProxy.getEvokeCode() != EvokeCode.VALIDATE_PASSWORD
                && bundleDelegateProxy.getEvokeCode() != EvokeCode.SILENCE_RESCIND
        ) {
            if (bundleDelegateProxy.getEvokeCode() == EvokeCode.WITHHOLDING) {
                AndroidX.showToast(getContext(), R.string.wbx_sdk_please_bind_bank_card3, Toast.LENGTH_LONG);
            } else {
                AndroidX.showToast(getContext(), R.string.wbx_sdk_please_bind_bank_card2, Toast.LENGTH_LONG);
            }
            return true;
        }

        CardBean cardBean = selectedPaymentMethod.get();

        if (bundleDelegateProxy.getEvokeCode().isCashCounterBiz()) {
            // Balance needs no card id. Any other card type with an empty id blocks submission.
            if (cardBean.getBankCardType() != CardType.BALANCE && TextUtils.isEmpty(cardBean.getId())) {
                if (bundleDelegateProxy.getEvokeCode() == EvokeCode.WITHHOLDING) {
                    AndroidX.showToast(getContext(), R.string.wbx_sdk_text_please_select_mode_of_payment_hint1);
                } else {
                    AndroidX.showToast(getContext(), R.string.wbx_sdk_text_please_select_mode_of_payment_hint);
                }

                return true;
            }
        }

        // When location is required but fine location is missing, the permission flow starts and
        // submission stops. The user submits again after granting.
        if (locationPermissionRequired.get() && !PermissionSettings.INSTANCE.checkPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestForegroundLocationPermission();
            return true;
        }

        return false;
    }

    @Override
    public void onActivityRestarted() {
        AndroidX.runOnUiThread(() -> {
            if (bundleDelegateProxy.getEvokeCode().isCashCounterBiz()) {
                postReqQueryCashierInfo(payAuthTypeSetter.get());
            } else {
                payAuthTypeSetter.set(bundleDelegateProxy.getEvoke().getOriginPayMode());
            }
        }, true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read before posting, so the first cashier query asks for the mode from the launch data.
        var originPayAuthType = bundleDelegateProxy.getEvoke().getOriginPayMode();
        AndroidX.runOnUiThread(() -> {
            if (bundleDelegateProxy.getEvokeCode().isCashCounterBiz()) {
                postReqQueryCashierInfo(originPayAuthType);
            } else {
                payAuthTypeSetter.set(originPayAuthType);
            }
        }, true);
    }

    @Override
    public void onDestroy() {
        // Unbinds the location service, if one is connected, before the base teardown.
        var locationServiceConn = WbxContext.getInstance().locationServiceConn.get();
        if (locationServiceConn != null) {
            locationServiceConn.unbind(getContext());
        }
        super.onDestroy();
    }

    @Override
    public void postReqFundsConfirmationCompat(String password) {
        handlerLoading(true);
        getWePayApi().checkConfig(() -> {
            var cashCounterBiz = bundleDelegateProxy.getEvokeCode().isCashCounterBiz();
            var isKaptcha = payAuthTypeSetter.get() == PayAuthTypeBizProxy.NEED_KAPTCHA;

            var evokeCode = bundleDelegateProxy.getEvokeCode();
            if (evokeCode == EvokeCode.SILENCE_RESCIND) {
                silenceRescindSubmit2(password);
            } else if (evokeCode == EvokeCode.VALIDATE_PASSWORD) {
                validatePasswordSubmit(password);
            } else if (cashCounterBiz && isKaptcha) {
                submitKaptcha(password);
            } else if (cashCounterBiz) {
                submitWithPassword(password);
            } else {
                AndroidX.runOnUiThread(() -> {
                    notifyCallback(Status.FAIL, "启动业务码错误");
                    ((Activity) getContext()).finish();
                });
            }
        });

    }

    @Override
    public void postReqQueryCashierInfo(PayAuthTypeBizProxy selectPayAuthMode) {
        postReqQueryCashierInfo(selectPayAuthMode, () -> {
        });
    }

    @Override
    public void postReqQueryCashierInfo(PayAuthTypeBizProxy selectPayAuthMode, Blocker afterSuccess) {
        // Applies the server's chosen auth mode through payAuthTypeSetter before running the
        // caller's block.
        postReqQueryCashierInfo(selectPayAuthMode, nextPayAuthMode -> {
            payAuthTypeSetter.set(nextPayAuthMode);
            ObjectX.safeRun(afterSuccess, Blocker::block);
        });
    }

    @Override
    public void postReqQueryCashierInfo(PayAuthTypeBizProxy selectPayAuthMode, Consumer<PayAuthTypeBizProxy> afterSuccess) {
        // Non-cash-counter businesses make no request and pass the given mode straight back.
        if (!bundleDelegateProxy.getEvokeCode().isCashCounterBiz()) {
            ObjectX.safeRun(afterSuccess, consumer -> consumer.accept(selectPayAuthMode));
            return;
        }
        handlerLoading(true);
        // The requested mode is the given one, else the origin mode, else the first
        // PayAuthTypeBizProxy constant.
        PayAuthTypeBizProxy originPayAuthType = ObjectX.optional(bundleDelegateProxy.getEvoke().getOriginPayMode(), PayAuthTypeBizProxy.values()[0]);
        getWePayApi().queryCashierInfo(new AllCardListReq(evokeToken.get(), ObjectX.optional(selectPayAuthMode, originPayAuthType).name()), t -> {
            handlerLoading(false);
            var nextSelectPayAuthMode = t.getPayAuthType();
            // A response with no auth type reports FAIL but leaves the screen open.
            if (nextSelectPayAuthMode == null) {
                notifyCallback(Status.FAIL, getContext().getString(R.string.wbx_sdk_text_not_specified_payment_auth_method));
            } else {
                fixedMode.set(t.isFixedMode());// 这个参数决定 UI
                var paymentMethodList = t.getPaymentModeList();
                if (paymentMethodList == null) {
                    // A null list becomes empty, which clears the selection.
                    paymentMethodList = new ArrayList<>();
                }
                // Order matters: the origin mode is written into the evoke data and the auth mode
                // is applied through afterSuccess before the list is set. That way, the balance
                // fallback in the selection callback reads the server's mode.
                locationPermissionRequired.set(t.isLocationPerm());
                bundleDelegateProxy.updateEvokeData(bundleDelegateProxy.getEvoke().copy(MapX.toMap(new Pair[]{new Pair<>("originPayMode", t.getPayAuthType())})));// 将新的 UI 方式, 写入到入参
                ObjectX.safeRun(afterSuccess, consumer -> consumer.accept(nextSelectPayAuthMode));

                this.paymentMethodList.set(paymentMethodList);
            }
        }, failure -> {
            handleFailure(failure);
            // The retry re-runs the query with the same mode and completion.
            showNetworkAbnormalDialog(() -> postReqQueryCashierInfo(selectPayAuthMode, afterSuccess));
        });
    }

    public final void requestLocationFromProviders(final Queue<String> providers) {
        // An empty queue means every provider has been tried. The global callbacks are cleared so
        // no stale listener remains.
        if (providers.isEmpty()) {
            WbxContext.getInstance().setLocationCallbacks(null);
            AndroidX.showToast(getContext(), R.string.wbx_sdk_tip_none_available_location_provider);
            return;
        }

        // Removes the provider for this attempt, so the recursive retry in onLocationUnknown sees
        // only the remaining ones.
        var locationProvider = providers.poll();

        // The callbacks are registered globally on WbxContext and replaced on each attempt. Each
        // terminal case sets them back to null.
        WbxContext.getInstance().setLocationCallbacks(new LocationCallbacks() {
            @Override
            public void onLocationNoAvailableProvider(String permission) {
                DebugLogUtils.d("WEBOX-DEBUG", "LocationCallbacks#onLocationNoAvailableProvider", null);
                WbxContext.getInstance().setLocationCallbacks(null);
                AndroidX.showToast(getContext(), R.string.wbx_sdk_tip_none_available_location_service);
            }

            @Override
            public void onLocationNonGrantedPermission() {
                DebugLogUtils.d("WEBOX-DEBUG", "LocationCallbacks#onLocationNonGrantedPermission", null);
                WbxContext.getInstance().setLocationCallbacks(null);
                AndroidX.showToast(getContext(), R.string.wbx_sdk_tip_need_grant_location_permission);
            }

            @Override
            public void onLocationUnknown(String permission) {
                DebugLogUtils.d("WEBOX-DEBUG", "LocationCallbacks#onLocationUnknown", null);
                // Example with [null, network]: an unknown result on the first attempt retries
                // with the network provider. A second unknown result finds the queue empty and
                // shows the toast.
                if (providers.isEmpty()) {
                    WbxContext.getInstance().setLocationCallbacks(null);
                    AndroidX.showToast(getContext(), R.string.wbx_sdk_tip_none_available_location_info);
                } else {
                    requestLocationFromProviders(providers);
                }
            }

            @Override
            public void onLocationChanged(GpsType gpsType, Location location) {
                DebugLogUtils.d("WEBOX-DEBUG", String.format("LocationCallbacks#onLocationChanged: GpsType: %s Location: %s", gpsType, location), null);
                WbxContext.getInstance().setLocationCallbacks(null);
            }
        });

        var locationServiceConn = WbxContext.getInstance().locationServiceConn.get();
        DebugLogUtils.d("WEBOX-DEBUG", new StringBuilder("定位服务是否启用: ").append(locationServiceConn.isServiceEnable()).toString(), null);

        // If the service is not enabled yet, the request waits until the bind callback fires.
        if (locationServiceConn.isServiceEnable()) {
            DebugLogUtils.d("WEBOX-DEBUG", "开始请求定位", null);
            locationServiceConn.requestLocationUpdates(locationProvider);
        } else {
            DebugLogUtils.d("WEBOX-DEBUG", "定位服务开始重新绑定", null);
            locationServiceConn.bind(getContext(), () -> {
                DebugLogUtils.d("WEBOX-DEBUG", new StringBuilder("定位服务绑定成功并请求定位, 服务是否启用:").append(locationServiceConn.isServiceEnable()).toString(), null);
                locationServiceConn.requestLocationUpdates(locationProvider);
            });
        }
    }

    public final void showNetworkAbnormalDialog(Blocker block) {
        // Close only dismisses the dialog. Retry dismisses it and then runs the block if one was
        // given.
        postShowAlertDialog(R.string.wbx_sdk_network_abnormal, R.string.wbx_sdk_close_hint, R.string.wbx_sdk_retry_hint, dialog -> {
            dialog.setOnCancleClickListener(title -> dialog.dismiss());
            dialog.setOnConfirmClickListener(title -> {
                dialog.dismiss();
                if (block != null) {
                    block.block();
                }
            });
        });
    }

    @Override
    public void setFirstPaymentMethod(CardBean t) {
        selectedPaymentMethod.set(t);
    }

    @Override
    public void setFundsConfirmationFaceVerifyDelegate(FundsConfirmationFaceVerifyDelegate faceVerifyDelegate) {
        this.faceVerifyDelegate = faceVerifyDelegate;
    }

    @Override
    public void setFundsConfirmationOrderDetailAnimationDelegate(FundsConfirmationOrderDetailAnimationDelegate orderDetailAnimationDelegate) {
        this.orderDetailAnimationDelegate = orderDetailAnimationDelegate;
    }

    @Override
    public void setFundsConfirmationOrderDetailDelegate(FundsConfirmationOrderDetailDelegate orderDetailDelegate) {
        this.orderDetailDelegate = orderDetailDelegate;
    }

    @Override
    public void setFundsConfirmationOrderDetailSmsCaptchaDelegate(FundsConfirmationOrderDetailSmsCaptchaObxDelegate smsCaptchaDelegate) {
        this.smsCaptchaDelegate = smsCaptchaDelegate;
    }

    @Override
    public void setFundsConfirmationPaymentMethodListAnimationDelegate(FundsConfirmationPaymentMethodListAnimationDelegate paymentMethodListAnimationDelegate) {
        this.paymentMethodListAnimationDelegate = paymentMethodListAnimationDelegate;
    }

    @Override
    public void setFundsConfirmationPaymentMethodListDelegate(FundsConfirmationPaymentMethodListDelegate paymentMethodListDelegate) {
        this.paymentMethodListDelegate = paymentMethodListDelegate;
    }

    @Override
    public void setPayAuthType(PayAuthTypeBizProxy payAuthTypeBizProxy) {
        payAuthTypeSetter.set(payAuthTypeBizProxy);
    }

    public final void silenceRescindSubmit2(String password) {
        // Submits the silence rescind request with the password and an empty third field.
        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起解除沉默账户请求");
        handlerLoading(true);
        getWePayApi().silenceRescindSubmit(new SilenceRescindSubmitReq(evokeToken.get(), password, ""), t -> {
            handlerLoading(false);
            try {
                // Null fields become empty strings so that the comparisons below never see null.
                var status = t.isNull("status") ? "" : t.getString("status");
                var orderStatus = t.isNull("orderStatus") ? "" : t.getString("orderStatus");

                var code = t.isNull("code") ? "" : t.getString("code");
                var cause = t.isNull("cause") ? "" : t.getString("cause");
                // Success requires both status and orderStatus to equal SUCCESS, ignoring case. It
                // reports SUCCESS and closes the screen.
                if ("SUCCESS".equalsIgnoreCase(status) && "SUCCESS".equalsIgnoreCase(orderStatus)) {
                    UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "解除沉默账户请求成功");
                    notifyCallback(Status.SUCCESS, "");
                    ((Activity) getContext()).finish();

                } else {
                    // This code keeps the screen open and asks for face verification. Any other
                    // code reports FAIL with the cause and closes.
                    if (ErrorCode.EJ0000312.name().equalsIgnoreCase(code)) {
                        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "解除沉默账户请求失败", null, null,
                                MapX.toMap(new Pair[]{new Pair<>("code", code), new Pair<>("cause", cause)}));
                        faceVerifyDelegate.showFaceVerifyBottomSheet(cause);
                    } else {
                        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "解除沉默账户请求失败", null, null,
                                MapX.toMap(new Pair[]{new Pair<>("code", code), new Pair<>("cause", cause)}));
                        notifyCallback(Status.FAIL, cause);
                        ((Activity) getContext()).finish();
                    }

                }
            } catch (JSONException e) {
                // A malformed response is only printed. Loading is already off and the screen
                // stays as it is.
                e.printStackTrace();
            }

        }, failure -> {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "解除沉默账户请求失败", null, null,
                    MapX.toMap(new Pair[]{new Pair<>("cause", failure.getCause())}));
            orderDetailDelegate.disposeKeyboardCache();
            // Server result errors are handled like the response codes, either face verification
            // or FAIL and close. Other failures fade the order detail back in and go to
            // handleFailure so the user can retry.
            if (failure instanceof Failure.WbxResultError && ((Failure.WbxResultError) failure).getErrorEnum() == ErrorCode.EJ0000312) {
                // 刷脸错误码
                faceVerifyDelegate.showFaceVerifyBottomSheet(failure.getCause());
            } else if (failure instanceof Failure.WbxResultError) {
                notifyCallback(Status.FAIL, failure.getCause());
                ((Activity) getContext()).finish();
            } else {
                orderDetailAnimationDelegate.startFadeInAnimator(null);
                handleFailure(failure);
            }
        });
    }

    public final void submitKaptcha(String kaptcha) {
        // Submits the SMS code. The endpoint is chosen by business code below.
        handlerLoading(true);
        var req = new KaptchaPaymentReq(evokeToken.get(), kaptcha);
        Consumer<SubmitKaptchaBean> success = t -> {
            handlerLoading(false);
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), evokeCodeTitle.get() + "成功",
                    MapX.toMap(new Pair[]{new Pair<>("status", t.getStatus())}));
            // Reports the server's pay status and cause and closes the screen, whatever that
            // status is.
            notifyCallback(t.getPayStatus(), t.getCause());
            ((Activity) getContext()).finish();
        };
        Consumer<Failure> failed = failure -> {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), evokeCodeTitle.get() + "失败", null, null,
                    MapX.toMap(new Pair[]{new Pair<>("cause", failure.getCause())}));
            handleFailure(failure);
        };

        var evokeCode = bundleDelegateProxy.getEvokeCode();
        // Only recharge, transfer, red packet and app pay have captcha endpoints. Any other code
        // goes to the failure consumer with NotFoundBusinessIDError.
        if (evokeCode == EvokeCode.RECHARGE) {
            getWePayApi().rechargeSubmitKaptcha(req, success, failed);
        } else if (evokeCode == EvokeCode.TRANSFER) {
            getWePayApi().transferSubmitKaptcha(req, success, failed);
        } else if (evokeCode == EvokeCode.REDPACKET) {
            getWePayApi().redpacketSubmitKaptcha(req, success, failed);
        } else if (evokeCode == EvokeCode.APP_PAY) {
            getWePayApi().apppaySubmitKaptcha(req, success, failed);
        } else {
            failed.accept(new Failure.NotFoundBusinessIDError());
        }
    }

    public final void submitWithPassword(String password) {
        // Runs the same pre-submit checks as the view. A refusal turns off the loading that
        // postReqFundsConfirmationCompat turned on.
        if (isRefuseContinueFundsConfirmation()) {
            handlerLoading(false);
            return;
        }
        var selectPayAuthMode = payAuthTypeSetter.get();
        if (selectPayAuthMode == null) {
            handlerLoading(false);
            notifyCallback(Status.FAIL, "未指定支付认证方式");
            return;
        }
        // KAPTCHA_AUTH is sent as is. Other modes are converted to the server's standard form,
        // with the origin mode's standard form passed as the argument.
        var nextSelectPayAuthMode = selectPayAuthMode == PayAuthTypeBizProxy.KAPTCHA_AUTH ?
                selectPayAuthMode :
                selectPayAuthMode.toWbxHttpServerStandardEnum(bundleDelegateProxy.getEvoke().getOriginPayMode().toWbxHttpServerStandardEnum());
        handlerLoading(true);
        final String businessName = evokeCodeTitle.get();
        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起" + businessName);

        var cardBean = selectedPaymentMethod.get();
        // A balance card is sent as the BALANCE model and any other card as BANK_CARD. The last
        // constructor argument starts empty.
        var paymentModel = cardBean.getBankCardType() == CardType.BALANCE ? PaymentModel.BALANCE : PaymentModel.BANK_CARD;
        CheckoutCounterReq req;
        req = new CheckoutCounterReq(evokeToken.get(), cardBean.getId(), paymentModel.name(), nextSelectPayAuthMode.name(), StringX.empty());

        // Captcha mode sends no secret. FACE_SCAN puts the value under facePhoto, and any other
        // mode puts it under payPassWord.
        if (nextSelectPayAuthMode != PayAuthTypeBizProxy.KAPTCHA_AUTH) {
            req = req.copy(MapX.toMap(new Pair[]{new Pair<>(nextSelectPayAuthMode == PayAuthTypeBizProxy.FACE_SCAN ? "facePhoto" : "payPassWord",
                    password)}));
        }

        Consumer<PaymentResultBean> success = t -> {
            handlerLoading(false);
            orderDetailDelegate.disposeKeyboardCache();
            // In this dialog the retry label is on the cancel button and forget-password is on the
            // confirm button. Retry relaunches face verification for face modes, with argument
            // 100, and re-shows the order detail otherwise. Forget-password pushes the
            // reset-and-bind chain, with checkPwdType FORGET_PAYMENT_PASSWORD.
            if (t.getCode() == ErrorCode.EJ0000302) {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), businessName + "失败", null, null,
                        MapX.toMap(new Pair[]{new Pair<>("cause", t.getCause()), new Pair<>("code", t.getCode())}));
                postShowAlertDialog(t.getCause(), getContext().getString(R.string.wbx_sdk_retry_hint), getContext().getString(R.string.wbx_sdk_forget_password_hint),
                        dialog -> {
                            dialog.setOnCancleClickListener(value -> {
                                if (selectPayAuthMode == PayAuthTypeBizProxy.FACE_SCAN || selectPayAuthMode == PayAuthTypeBizProxy.FORCE_FACE_SCAN) {
                                    faceVerifyDelegate.toSensetimeFaceVerify(100);
                                } else {
                                    orderDetailAnimationDelegate.startFadeInAnimator(null);
                                }
                            });
                            dialog.setOnConfirmClickListener(value -> {
                                EvokeData evokeData = bundleDelegateProxy.getEvoke().copy(MapX.toMap(new Pair[]{new Pair<>("checkPwdType", CheckPasswordType.FORGET_PAYMENT_PASSWORD)}));
                                controllerDelegateProxy.pushBusiness(
                                        Arrays.asList(EvokeCode.FIND_PAY_PASSWORD,
                                                EvokeCode.ADD_BANK_CARD,
                                                EvokeCode.CHECK_SMS,
                                                EvokeCode.BIND_BANK_CARD_QUERY,
                                                EvokeCode.SETUP_PAY_PASSWORD,
                                                EvokeCode.ACCESS_EVOKE_RESULT),
                                        evokeData
                                ).nextBusiness();
                            });
                        });
            } else if (t.getCode() == ErrorCode.EJ0000312) {
                // 刷脸错误码
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), businessName + "失败", null, null,
                        MapX.toMap(new Pair[]{new Pair<>("cause", t.getCause()), new Pair<>("code", t.getCode())}));
                faceVerifyDelegate.showFaceVerifyBottomSheet(t.getCause());
            } else if (t.getCode() == ErrorCode.EJ0000120) {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), businessName + "失败", null, null,
                        MapX.toMap(new Pair[]{new Pair<>("cause", t.getCause()), new Pair<>("code", t.getCode())}));
                // Single-button dialog. Its submit button only brings the order detail back.
                postShowWithConsumerAlertDialog(t.getCause(), R.string.wbx_sdk_sure,
                        dialog -> dialog.setSubmitListener(view -> orderDetailAnimationDelegate.startFadeInAnimator(null)));
            } else if (t.getCode() == ErrorCode.EJ0000121) {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), businessName + "失败", null, null,
                        MapX.toMap(new Pair[]{new Pair<>("cause", t.getCause()), new Pair<>("code", t.getCode())}));
                // Cancel returns to the order detail. Confirm starts the bind-card flow.
                postShowAlertDialog(t.getCause(), getContext().getString(R.string.wbx_sdk_sure), getContext().getString(R.string.wbx_sdk_text_bind_bank_card_hint),
                        dialog -> {
                            dialog.setOnCancleClickListener(value -> orderDetailAnimationDelegate.startFadeInAnimator(null));
                            dialog.setOnConfirmClickListener(value -> toBindNewBankCard());
                        });
            } else if (t.getStatus() == NetworkApiStatus.SUCCESS && t.getResultStatus() == StatusBizProxy.NEED_KAPTCHA && t.getPayAuthType() == PayAuthTypeBizProxy.KAPTCHA_AUTH) {// 切换显示验证码页面
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), businessName + "成功",
                        MapX.toMap(new Pair[]{new Pair<>("status", t.getStatus())}));
                // Switching to NEED_KAPTCHA shows the captcha input. The next
                // postReqFundsConfirmationCompat call then goes to submitKaptcha.
                payAuthTypeSetter.set((PayAuthTypeBizProxy.NEED_KAPTCHA));
            } else {
                // 不需要显示验证码页面
                StatusBizProxy nextStatus;
                // Picks the final status. If the mode is captcha without NEED_KAPTCHA, the server
                // result is used. If the network status is not SUCCESS, it is mapped. On success,
                // the server result status is used.
                if (t.getPayAuthType() == PayAuthTypeBizProxy.KAPTCHA_AUTH && t.getResultStatus() != StatusBizProxy.NEED_KAPTCHA) {
                    UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), businessName + "失败", MapX.toMap(new Pair[]{new Pair<>("status", t.getStatus())}));
                    nextStatus = t.getResultStatus();
                } else if (t.getStatus() != NetworkApiStatus.SUCCESS) {
                    nextStatus = t.getStatus().toStatusProxy();
                } else {
                    UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), businessName + "成功", MapX.toMap(new Pair[]{new Pair<>("status", t.getStatus())}));

                    // When the launch data asks for it, app pay opens the result page and returns
                    // without notifying or closing the screen.
                    if (bundleDelegateProxy.getEvoke().isNeedDisplayAppPayPaymentResultPage() && bundleDelegateProxy.getEvokeCode() == EvokeCode.APP_PAY) {

                        controllerDelegateProxy.pushBusiness(
                                Arrays.asList(EvokeCode.ACCESS_APP_PAY_PAYMENT_RESULT),
                                bundleDelegateProxy.getEvoke(), true
                        ).nextBusiness();
                        return;
                    } else {
                        nextStatus = t.getResultStatus();
                    }
                }
                notifyCallback(nextStatus.toStatus(), t.getCause());
                ((Activity) getContext()).finish();
            }
        };
        Consumer<Failure> failed = failure -> {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), businessName + "失败", null, null,
                    MapX.toMap(new Pair[]{new Pair<>("cause", failure.getCause())}));
            orderDetailDelegate.disposeKeyboardCache();
            // Handled the same way as in silenceRescindSubmit2, but tracked with the business
            // title.
            if (failure instanceof Failure.WbxResultError && ((Failure.WbxResultError) failure).getErrorEnum() == ErrorCode.EJ0000312) {
                // 刷脸错误码
                faceVerifyDelegate.showFaceVerifyBottomSheet(failure.getCause());
            } else if (failure instanceof Failure.WbxResultError) {
                notifyCallback(Status.FAIL, failure.getCause());
                ((Activity) getContext()).finish();
            } else {
                orderDetailAnimationDelegate.startFadeInAnimator(null);
                handleFailure(failure);
            }
        };
        var evokeCode = bundleDelegateProxy.getEvokeCode();
        // Recharge and withdrawal blank the paymentModel field before sending. The other
        // businesses send the request as built.
        if (evokeCode == EvokeCode.RECHARGE) {
            getWePayApi().deposit(req.copy(MapX.toMap(new Pair[]{new Pair<>("paymentModel", StringX.empty())})), success, failed);
        } else if (evokeCode == EvokeCode.TRANSFER) {
            getWePayApi().transfer(req, success, failed);
        } else if (evokeCode == EvokeCode.WITHHOLDING) {
            getWePayApi().withdraw(req.copy(MapX.toMap(new Pair[]{new Pair<>("paymentModel", StringX.empty())})), success, failed);
        } else if (evokeCode == EvokeCode.REDPACKET) {
            getWePayApi().redEnvelope(req, success, failed);
        } else if (evokeCode == EvokeCode.ONLINEPAY) {
            getWePayApi().onlinePayConfirm(req, success, failed);
        } else if (evokeCode == EvokeCode.APP_PAY) {
            getWePayApi().onAppPayConfirm(req, success, failed);
        } else {
            failed.accept(new Failure.NotFoundBusinessIDError());
        }
    }

    @Override
    public void toBindNewBankCard() {
        var evokeData = bundleDelegateProxy.getEvoke().copy(MapX.toMap(new Pair[]{new Pair<>("checkPwdType", CheckPasswordType.BIND_BANK_CARD)}));
        controllerDelegateProxy.pushBusiness(
                Arrays.asList(EvokeCode.CHECK_PASSWORD,
                        EvokeCode.ADD_BANK_CARD,
                        EvokeCode.CHECK_SMS,
                        EvokeCode.BIND_BANK_CARD_QUERY),
                evokeData
        ).nextBusiness();
    }

    public final void validatePasswordSubmit(String password) {
        // Unlike the cash counter path, this uses the mode's standard form directly, with no
        // origin-mode argument.
        var selectPayAuthMode = payAuthTypeSetter.get();
        if (selectPayAuthMode == null) {
            handlerLoading(false);
            notifyCallback(Status.FAIL, "未指定支付认证方式");
            return;
        }
        var nextSelectPayAuthType = selectPayAuthMode.toWbxHttpServerStandardEnum();

        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起确认密码验证token请求");
        handlerLoading(true);
        var req = new ValidatePasswordReq(evokeToken.get(), StringX.empty(), nextSelectPayAuthType.name(), StringX.empty());
        // Only PAY_PASSWORD sends the value as payPassWord. Every other mode sends it as
        // facePhoto.
        req = req.copy(MapX.toMap(new Pair[]{new Pair<>(nextSelectPayAuthType == PayAuthTypeBizProxy.PAY_PASSWORD ? "payPassWord" : "facePhoto", password)}));
        getWePayApi().validateForMerchant(req, t -> {
            handlerLoading(false);
            if (t.getCode() == ErrorCode.EJ0000302) {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "确认密码验证token请求失败", null, null,
                        MapX.toMap(new Pair[]{new Pair<>("code", t.getCode()), new Pair<>("cause", t.getCause())}));
                // Only the confirm button, forget-password, gets a listener here. It pushes the
                // same reset chain as submitWithPassword.
                postShowAlertDialog(t.getCause(), getContext().getString(R.string.wbx_sdk_retry_hint), getContext().getString(R.string.wbx_sdk_forget_password_hint),
                        dialog -> {
                            dialog.setOnConfirmClickListener(value -> {
                                EvokeData evokeData = bundleDelegateProxy.getEvoke().copy(MapX.toMap(new Pair[]{new Pair<>("checkPwdType", CheckPasswordType.FORGET_PAYMENT_PASSWORD)}));
                                controllerDelegateProxy.pushBusiness(
                                        Arrays.asList(EvokeCode.FIND_PAY_PASSWORD,
                                                EvokeCode.ADD_BANK_CARD,
                                                EvokeCode.CHECK_SMS,
                                                EvokeCode.BIND_BANK_CARD_QUERY,
                                                EvokeCode.SETUP_PAY_PASSWORD,
                                                EvokeCode.ACCESS_EVOKE_RESULT),
                                        evokeData
                                ).nextBusiness();
                            });

                        });
            } else if (t.getCode() == ErrorCode.EJ0000312) {
                // 刷脸错误码
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "确认密码验证token请求失败", null, null,
                        MapX.toMap(new Pair[]{new Pair<>("code", t.getCode()), new Pair<>("cause", t.getCause())}));
                faceVerifyDelegate.showFaceVerifyBottomSheet(t.getCause());
            } else if (t.getStatus() == NetworkApiStatus.SUCCESS) {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "确认密码验证token请求成功");
                notifyCallback(Status.SUCCESS, "");
                ((Activity) getContext()).finish();
            } else {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "确认密码验证token请求失败", null, null,
                        MapX.toMap(new Pair[]{new Pair<>("orderStatus", t.getOrderStatus()), new Pair<>("code", t.getCode()), new Pair<>("cause", t.getCause())}));
                notifyCallback(Status.FAIL, t.getCause());
                ((Activity) getContext()).finish();
            }
            // Runs after every response branch, including those that leave the screen open.
            orderDetailDelegate.disposeKeyboardCache();
        }, failure -> {
            orderDetailDelegate.disposeKeyboardCache();
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "确认密码验证token请求失败", null, null,
                    MapX.toMap(new Pair[]{new Pair<>("cause", failure.getCause())}));
            // Handled the same way as in submitWithPassword.
            if (failure instanceof Failure.WbxResultError && ((Failure.WbxResultError) failure).getErrorEnum() == ErrorCode.EJ0000312) {
                // 刷脸错误码
                faceVerifyDelegate.showFaceVerifyBottomSheet(failure.getCause());
            } else if (failure instanceof Failure.WbxResultError) {
                notifyCallback(Status.FAIL, failure.getCause());
                ((Activity) getContext()).finish();
            } else {
                orderDetailAnimationDelegate.startFadeInAnimator(null);
                handleFailure(failure);
            }
        });
    }
}
