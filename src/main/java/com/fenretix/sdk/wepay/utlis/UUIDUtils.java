package com.fenretix.sdk.wepay.utlis;

import android.content.Context;

import java.util.UUID;

public class UUIDUtils {

    /**
     * 16 random hexadecimal characters.
     */
    public static String getUUID16(Context context) {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
