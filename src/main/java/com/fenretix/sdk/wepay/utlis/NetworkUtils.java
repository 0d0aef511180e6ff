package com.fenretix.sdk.wepay.utlis;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils {

    /**
     * The mobile network operator's name, or "" when unknown.
     */
    public static String getNetworkProviderName(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = manager != null ? manager.getNetworkOperatorName() : null;
            return name != null ? name : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The first non-loopback IPv4 address of the device's interfaces, or "" when none.
     */
    public static String getClientIp(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            PLogUtil.w("getClientIp", e);
        }
        return "";
    }
}
