/*
 * Reads SIM and carrier details once phone-state permissions are confirmed.
 * checkReadPhoneStatePermission gates every reader and returns false whenever the global config
 * disables sensitive permissions. getProviderNameList reports active subscriptions through
 * SubscriptionManager on API 22 and above, and below that falls back to a single carrier picked
 * from the subscriber id prefix by getProviderName. Results are packed into
 * MobileNetworkProviderInfo, and callers must handle null results.
 */
package com.fenretix.sdk.wepay.utlis;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenretix.permissions.CheckPermissionCompat;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.utils.extentions.ListX;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SIMUtils {
    public static boolean checkReadPhoneStatePermission(Context context) {
        if (WbxSdkConstants.GlobalConfig.isDisableSensitivePermissions()) {
            return false;
        }
        // From O both READ_PHONE_STATE and READ_PHONE_NUMBERS must be granted, from M to N_MR1
        // only READ_PHONE_STATE, and below M the check passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return CheckPermissionCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    && CheckPermissionCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS);
        } else
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || CheckPermissionCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static String getMainPhoneNumber(Context context) {
        if (!checkReadPhoneStatePermission(context)) {
            return null;
        }
        // Returns whatever getLine1Number reports, which can itself be null when the number is
        // unavailable.
        return getService(context).getLine1Number();
    }

    private static MobileNetworkProviderInfo getProviderName(Context context) {
        if (!checkReadPhoneStatePermission(context)) {
            return null;
        }
        TelephonyManager telephonyManager = getService(context);
        try {
            String subscriberId;
            String phoneNumber = getMainPhoneNumber(context);
            // The subscriber id is read only below API 30; on 30 and above, or when it is empty or
            // matches no listed prefix, null is returned, and an exception from the read is
            // printed and also yields null.
            if (Build.VERSION.SDK_INT < 30 && !TextUtils.isEmpty(subscriberId = telephonyManager.getSubscriberId())) {
                if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")) {
                    // Prefixes 46000 and 46002 share one carrier name, and subId is fixed at 0 for
                    // every entry built here.
                    return new MobileNetworkProviderInfo(0, "中国移动", phoneNumber);
                } else if (subscriberId.startsWith("46001")) {
                    return new MobileNetworkProviderInfo(0, "中国联通", phoneNumber);
                } else if (subscriberId.startsWith("46003")) {
                    return new MobileNetworkProviderInfo(0, "中国电信", phoneNumber);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<MobileNetworkProviderInfo> getProviderNameList(Context context) {
        if (!checkReadPhoneStatePermission(context)) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
            // Each active subscription maps to its id, carrier name and number, in the order
            // SubscriptionManager returns them.
            return ListX.map(subscriptionInfoList, info ->
                    new MobileNetworkProviderInfo(info.getSubscriptionId(), info.getCarrierName(), info.getNumber())
            );
        } else {
            TelephonyManager telephonyManager = getService(context);
            // Only reached below API 22, where getProviderName's API 30 check always holds; its
            // single result is wrapped in an immutable list.
            MobileNetworkProviderInfo mobileNetworkProviderInfo = getProviderName(context);
            if (mobileNetworkProviderInfo != null) {
                return Collections.singletonList(mobileNetworkProviderInfo);
            } else {
                return null;
            }
        }
    }

    public static TelephonyManager getService(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Serializable value holder for one subscription, with final fields set only by the
     * constructor.
     */
    public final static class MobileNetworkProviderInfo implements Serializable {
        private final int subId;
        private final CharSequence carrierName;
        private final String number;

        public MobileNetworkProviderInfo(int subId, CharSequence carrierName, String number) {
            this.subId = subId;
            this.carrierName = carrierName;
            this.number = number;
        }

        public CharSequence getCarrierName() {
            return carrierName;
        }

        public String getNumber() {
            return number;
        }

        public int getSubId() {
            return subId;
        }
    }
}
