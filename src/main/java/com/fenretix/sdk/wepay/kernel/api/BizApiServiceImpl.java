/*
 * Implements the public SDK contract mostly by delegating: business requests go to the hidden
 * service obtained from ServiceManager, wallet calls go to the KeyStorage singleton, and global
 * switches go to WbxSdkConstants.GlobalConfig. Only the keyboard flag, default password check type
 * and scanned activity set are held here, in Delegates and Lazy fields. ServiceManager creates the
 * instance and registers it under BizApiService.
 */
package com.fenretix.sdk.wepay.kernel.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.PayAuthType;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.bo.WalletData;
import com.fenretix.sdk.wepay.kernel.installer.WbxInstaller;
import com.fenretix.utils.property.Delegates;
import com.fenretix.utils.property.Lazy;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class BizApiServiceImpl implements BizApiService {

    /**
     * Starts as PAY_PASSWORD; the predicate returns true only when the new type differs from the
     * current one and is not UNKNOWN, matching the interface note that UNKNOWN is ignored.
     */
    public final Delegates<PayAuthType> validatePasswordType =
            new Delegates<PayAuthType>(PayAuthType.PAY_PASSWORD, (current, next) -> current != next && next != PayAuthType.UNKNOWN);

    /**
     * Supplier scanning the host app's manifest, through the application context held by
     * WbxInstaller, for activities whose names contain any of the three package filters.
     */
    public final Lazy<Set<Class<? extends Activity>>> activityList = new Lazy<Set<Class<? extends Activity>>>(() -> {
        return getActivityList(WbxInstaller.getApplicationContext(), "com.fenretix", "p.a.y.e.a.s.e", "com.payeasenet.sdk");
    });

    public BizApiServiceImpl() {}

    /**
     * Reads the app's declared activities, loads each class by name and keeps it if its canonical
     * name contains any filter, e.g. an activity under com.fenretix.sdk matches the first filter.
     * The HashSet stops duplicates when several filters match; classes that fail to load are
     * logged and skipped, and an unknown package name yields an empty set.
     */
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    public static Set<Class<? extends Activity>> getActivityList(Context context, String... strFilter) {
        Set<Class<? extends Activity>> set = new HashSet<>();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activitys = packageInfo.activities;
            for (ActivityInfo activityInfo : activitys) {
                try {
                    Class<?> clazz = Class.forName(activityInfo.name);
                    String canonicalName = clazz.getCanonicalName();
                    for (String s : strFilter) {
                        if (!TextUtils.isEmpty(canonicalName) && canonicalName.contains(s)) {
                            set.add((Class<? extends Activity>) clazz);
                        }
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return set;
    }

    /**
     * Off by default; the predicate only lets a value through when it differs from the current
     * one.
     */
    public final Delegates<Boolean> randomKeyboard =
            new Delegates<Boolean>(false, (current, next) -> current != next);

    @Override
    public void evoke(String action, AuthType authType, Map<String, String> params) {
        // AuthType is mapped to an EvokeCode first; the hidden service's observable then builds
        // the request data and notifies its observers.
        ServiceManager.getHideApi().evoke(action, EvokeCode.toEvokeCode(authType), params);
    }

    @Override
    public String getSdkVersion() {
        return "2.1.0";
    }

    @Override
    public void setRandomKeyboard(boolean random) {
        randomKeyboard.set(random);
    }

    @Override
    public Boolean isRandomKeyboard() {
        return randomKeyboard.get();
    }

    @Override
    public void setNeedDisplayAppPayPaymentResultPage(boolean needDisplayAppPayPaymentResultPage) {
        ServiceManager.getHideApi().setNeedDisplayAppPayPaymentResultPage(needDisplayAppPayPaymentResultPage);
    }

    @Override
    public WalletData getWallet() {
        return KeyStorage.getInstance().getWallet();
    }

    @Override
    public void setWallet(WalletData walletDataBo) {
        // A null wallet is ignored, so KeyStorage's setWallet is never called with null.
        if (walletDataBo != null) {
            KeyStorage.getInstance().setWallet(walletDataBo);
        }
    }

    @Override
    public void clearWalletCache() {
        KeyStorage.getInstance().clearCache();
    }

    @Override
    public Map<String, Object> deleteCer(WalletData walletDataBo) {
        return KeyStorage.getInstance().deleteCer(walletDataBo);
    }

    @Override
    public PayAuthType getDefaultValidatePasswordType() {
        return validatePasswordType.get();
    }

    @Override
    public void setDefaultValidatePasswordType(PayAuthType type) {
        validatePasswordType.set(type);
    }

    @Override
    public void setDisableSensitivePermissions(boolean disabled) {
        WbxSdkConstants.GlobalConfig.setDisableSensitivePermissions(disabled);
    }

    @Override
    public Collection<Class<? extends Activity>> notRequiredScreenAdaptList() {
        // A fresh set on each call merges the scanned SDK activities with those registered in
        // GlobalConfig, removing duplicates, and callers editing the result never change either
        // source.
        Set<Class<? extends Activity>> set = new HashSet<>();
        set.addAll(activityList.get());
        set.addAll(WbxSdkConstants.GlobalConfig.getNotRequiredScreenAdaptList());
        return set;
    }

    @Override
    public void setDebug(boolean debug) {
        WbxSdkConstants.GlobalConfig.setDebug(debug);
    }
}
