/*
 * Defines the keys and control methods of a live authentication screen; WbxBaltIdsActivity reads
 * its two input extras under KEY_TOKEN and KEY_UUID and returns failure details under KEY_CODE
 * through KEY_REASON.
 */
package com.fenretix.sdk.wepay.features.sensetime;

import com.fenretix.utils.function.Blocker;

public interface IWbxLiveAuth {
    String KEY_UUID = "KEY_UUID";
    String KEY_TOKEN = "KEY_TOKEN";
    String KEY_ALLOW_USER_CANCEL = "KEY_ALLOW_USER_CANCEL";
    String KEY_SHOW_SHADOW = "KEY_SHOW_SHADOW";
    String KEY_HALF_SCREEN = "KEY_HALF_SCREEN";
    String KEY_HEIGHT = "KEY_HEIGHT";
    String KEY_CODE = "KEY_CODE";
    String KEY_CODE_NAME = "KEY_CODE_NAME";
    String KEY_MESSAGE = "KEY_MESSAGE";
    String KEY_REASON = "KEY_REASON";

    boolean isFinishing();

    void finish();

    void finish(Blocker callback);

    void startAnalyze();
    void stopAnalyze();
}
