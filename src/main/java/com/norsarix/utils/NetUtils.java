package com.norsarix.utils;

import android.content.Context;

import java.net.NetworkInterface;

public class NetUtils {

    /**
     * The wlan0 hardware address; "02:00:00:00:00:00", as Android reports to apps, when unknown.
     */
    public static String getMacAddress(Context context) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
            byte[] mac = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (mac != null && mac.length > 0) {
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
}
