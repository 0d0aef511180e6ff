/*
 * Keeps a process-wide list of result listeners and fans each finished business result out to
 * them. A result first records a tracking point, shows a toast in debug mode, then takes the live
 * listeners and posts their delivery to the UI handler thread. Each delivery goes through the
 * per-listener overload, which posts again and calls the generic callback followed by at most one
 * type-specific callback. Listeners are held by SoftReference, and cleared entries are dropped
 * whenever a listener is added or removed.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListener;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * EvokeResult Caretaker
 */
public final class EvokeResultMonitor {

    /**
     * Holder class: INSTANCE is created only when Helper is first loaded by getInstance.
     */
    public static final class Helper {
        public final static EvokeResultMonitor INSTANCE = new EvokeResultMonitor();
    }

    public static EvokeResultMonitor getInstance() {
        return Helper.INSTANCE;
    }


    /**
     * Changed only inside the synchronized methods; soft references let a listener be collected
     * under memory pressure without being removed first.
     */
    public final List<Reference<OnEvokeResultListener>> listeners = new ArrayList<>();

    public synchronized void triggerOnEvokeResult(final AuthType authType, final Status status, final String cause) {
        // A null type stops here, before any tracking point or toast.
        if (authType == null) return;
        // 打埋点
        UserBehaviorTrackService.point(authType.name(), "业务执行回调",
                MapX.toMap(new Pair<>("status", status)),
                null,
                MapX.toMap(new Pair<>("cause", cause)));

        // Debug 模式toast提示
        if (WbxSdkConstants.GlobalConfig.isDebug()) {
            if (!TextUtils.isEmpty(cause)) {
                AndroidX.showToast(WbxContext.getInstance().getApplicationContext(), authType.getLabel() + ", " + status.name() + ", cause:" + cause);
            } else if (TextUtils.isEmpty(cause)) {
                AndroidX.showToast(WbxContext.getInstance().getApplicationContext(), authType.getLabel() + ", " + status.name());
            }
        }

        // 广播回调
        final List<Reference<OnEvokeResultListener>> listeners = ListX.reversed(ListX.mapNotNull(this.listeners, mapper -> mapper.get() == null ? null : mapper));
        AndroidX.runOnUiHandlerThread(() -> {
            for (Reference<OnEvokeResultListener> mapper : listeners) {
                // The reference may be cleared between building the list and running this task;
                // safeRun then yields null, and the overload returns on a null listener.
                OnEvokeResultListener listener = ObjectX.safeRun(mapper, Reference::get, null);
                EvokeResultMonitor.this.triggerOnEvokeResult(listener, authType, status, cause);
            }
        });
    }

    /**
     * Drops cleared references and any existing entry for the same listener (compared by identity)
     * before appending it. A listener is therefore registered once, and adding it again moves it
     * to the end, which makes it the first one notified.
     */
    public synchronized void addOnEvokeResultListener(OnEvokeResultListener listener) {
        if (listener != null) {
            final List<Reference<OnEvokeResultListener>> listeners = ListX.mapNotNull(this.listeners, mapper -> {
                if (mapper.get() == null || mapper.get() == listener) return null;
                return mapper;
            });
            this.listeners.clear();
            this.listeners.addAll(listeners);
            this.listeners.add(new SoftReference<>(listener));
        }
    }

    /**
     * Uses the same filter as addOnEvokeResultListener without appending, so it also prunes
     * entries whose listeners were collected.
     */
    public synchronized void removeOnEvokeResultListener(OnEvokeResultListener listener) {
        if (listener != null) {
            final List<Reference<OnEvokeResultListener>> listeners = ListX.mapNotNull(this.listeners, mapper -> {
                if (mapper.get() == null || mapper.get() == listener) return null;
                return mapper;
            });
            this.listeners.clear();
            this.listeners.addAll(listeners);
        }
    }

    /**
     * Not synchronized, so it can be called for a single listener without the shared list.
     * onEvokeResult runs for every type; the chain below adds one specific callback only for the
     * listed types, and any other type gets only the generic one.
     */
    public void triggerOnEvokeResult(final OnEvokeResultListener listener, final AuthType authType, Status status, String cause) {
        if (listener == null) return;
        if (authType == null) return;
        AndroidX.runOnUiHandlerThread(() -> {
            listener.onEvokeResult(authType, status, cause);
            if (authType == AuthType.VERIFY_CERT) {
                listener.onVerifyCertResult(status, cause);
            } else if (authType == AuthType.FIRSTSET_PASSWORD) {
                listener.onFirstPasswordResult(status, cause);
            } else if (authType == AuthType.ACCESS_SAFETY) {
                listener.onAccessSafetyResult(status, cause);
            } else if (authType == AuthType.ACCESS_CARDlIST) {
                listener.onAccessCardListResult(status, cause);
            } else if (authType == AuthType.VALIDATE_PASSWORD) {
                listener.onValidatePasswordResult(status, cause);
            } else if (authType == AuthType.INSTALL_CERT) {
                listener.onInstallCerResult(status, cause);
            } else if (authType == AuthType.MANUAL_CHECK_CER) {
                listener.onManualCheckCerResult(status, cause);
            } else if (authType == AuthType.AUTO_CHECK_CER) {
                listener.onAutoCheckCerResult(status, cause);
            } else if (authType == AuthType.RECHARGE) {
                listener.onRechargeResult(status, cause);
            } else if (authType == AuthType.TRANSFER) {
                listener.onTransferResult(status, cause);
            } else if (authType == AuthType.WITHHOLDING) {
                listener.onWithholdingResult(status, cause);
            } else if (authType == AuthType.REDPACKET) {
                listener.onRedPacketResult(status, cause);
            } else if (authType == AuthType.APP_PAY) {
                listener.onAppPayResult(status, cause);
            } else if (authType == AuthType.AUTH_PERSON) {
                listener.onAuthPersonResult(status, cause);
            } else if (authType == AuthType.ACCESS_OWN_PAYCODE) {
                listener.onAccessOwnPaycodeResult(status, cause);
            } else if (authType == AuthType.WEB_PAY) {
                listener.onWebPayResult(status, cause);
            } else if (authType == AuthType.SILENCE_RESCIND) {
                listener.onSilenceRescindResult(status, cause);
            }
        });
    }

}
