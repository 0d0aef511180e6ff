/*
 * Starts Activities for the SDK and hides the shared loading tip before each start. The business
 * overloads pack the origin evoke code and the current BusinessNode's evoke code, evoke data and
 * auth flag into extras, then merge the caller's extras on top. They all end in the four-argument
 * toActivity, which picks between startActivityForResult and startActivity. The OCR and web
 * helpers hand off to each target Activity's own toHere.
 */
package com.fenretix.sdk.wepay.platform.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.features.WbxWebActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrCameraActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrSelectPhotoSourceActivity;
import com.fenretix.sdk.wepay.kernel.biz.BusinessNode;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.sdk.wepay.widget.ProtectedLoadingTip;

/**
 * 页面导航辅助类
 */
public final class Navigation {
    /**
     * Plain start with no request code and no extra data. bizNode must be non-null because its
     * evoke code is read for both the log and the extras.
     */
    public static void toActivity(Context from, Class<? extends Activity> to, EvokeCode originEvokeCode, BusinessNode bizNode) {
        toActivity(from, to, originEvokeCode, bizNode, null, null);
    }

    /**
     * 携带唤起信息前往目标页面
     *
     * @param from           来源
     * @param to             目标页面
     * @param originItemCode 最初始的唤起码
     * @param evokeCode      当前业务节点，提供唤起码、唤起信息及是否含认证项
     * @param bundle         附加的额外参数
     */
    public static void toActivity(Context from, Class<? extends Activity> to, EvokeCode originItemCode, BusinessNode evokeCode, Intent bundle) {
        toActivity(from, to, originItemCode, evokeCode, null, bundle);
    }

    /**
     * The bundle's extras are added after the four evoke keys. A bundle that carries
     * ORIGIN_EVOKE_CODE, EVOKE_CODE, EVOKE or HAS_AUTH_ITEM therefore replaces the node's values.
     * The Parcelable casts select the Parcelable overload of putExtra, and a null originItemCode
     * is stored as a null extra.
     */
    public static void toActivity(Context from, Class<? extends Activity> to, EvokeCode originItemCode, BusinessNode evokeCode, Integer requestCode, Intent bundle) {
        DebugLogUtils.d(String.format("toActivity >>> originEvokeCode: %s, evokeCode: %s", originItemCode, evokeCode.getEvokeCode()));
        Intent intent = (new Intent())
                .putExtra("ORIGIN_EVOKE_CODE", (Parcelable) originItemCode)
                .putExtra("EVOKE_CODE", (Parcelable) evokeCode.getEvokeCode())
                .putExtra("EVOKE", evokeCode.getEvoke())
                .putExtra("HAS_AUTH_ITEM", evokeCode.isAuthItem());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        toActivity(from, to, requestCode, intent);
    }

    /**
     * A null from returns without hiding the tip or starting anything. Only the extras of bundle
     * are copied, so any flags, action or component it holds are ignored.
     */
    public static void toActivity(Context from, Class<? extends Activity> to, Integer requestCode, Intent bundle) {
        if (from == null) return;
        boolean isActivity = from instanceof Activity;
        ProtectedLoadingTip loadingTip = LoadingTip.getInstance();
        if (isActivity) {
            loadingTip.hide((Activity) from);
        } else {
            loadingTip.hide();
        }
        DebugLogUtils.d(String.format("toActivity >>> from: %s, to: %s", from.getClass().getCanonicalName(), to.getCanonicalName()));
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A request code only takes effect from an Activity. From any other Context it is dropped,
        // a plain start is made and no result comes back.
        if (isActivity && requestCode != null) {
            Activity fromActivity = (Activity) from;
            fromActivity.startActivityForResult(intent, requestCode);
        } else {
            if (!isActivity) {
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity
                // Context. CLEAR_TOP also removes the Activities above an existing instance of the
                // target.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            from.startActivity(intent);
        }
    }

    public static void toOcrCameraActivityForResult(Activity from, int requestCode){
        OcrCameraActivity.toHere(from, requestCode);
    }

    public static void toOcrSelectPhotoSourceActivity(Activity from, int requestCode) {
        OcrSelectPhotoSourceActivity.toHere(from, requestCode);
    }

    public static void toWbxWebActivity(Activity activity, String url, String title) {
        toWbxWebActivity(activity, url, title, null, null);
    }

    public static void toWbxWebActivity(Activity activity, String url, String title, Integer requestCode, Intent intent) {
        WbxWebActivity.toHere(activity, url, title, requestCode, intent);
    }

}
