package com.norsarix.utils;

import android.content.Context;
import android.net.Uri;

/**
 * The mall's name for the wallet SDK's helper of the same name.
 */
public class RealPathFromUriUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        return com.fenretix.sdk.wepay.utlis.RealPathFromUriUtils.getRealPathFromUri(context, uri);
    }
}
