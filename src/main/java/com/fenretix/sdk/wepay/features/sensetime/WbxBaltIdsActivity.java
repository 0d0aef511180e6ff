/*
 * Turns the outcomes of the base liveness activity into Activity results that the launching screen
 * can read. Success gives RESULT_OK and a back press gives RESULT_CANCELED. Permission denial and
 * identify failure both give RESULT_FIRST_USER, and only the failure also carries code, code name,
 * message and reason extras.
 */
package com.fenretix.sdk.wepay.features.sensetime;

import android.app.Activity;
import android.content.Intent;

import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sensebelt.EhkBaltIdsApiActivity;

public abstract class WbxBaltIdsActivity extends EhkBaltIdsApiActivity {
    @Override
    public void onCameraPermissionDenied() {
        // No Intent is set here, so the caller gets RESULT_FIRST_USER with no KEY_CODE extra,
        // which is how it can tell this case from an identify failure.
        setResult(Activity.RESULT_FIRST_USER);
        DebugLogUtils.e("WEBOX", "人像认证需要开启相关权限", null);

        finish();
    }

    @Override
    public String getFirstExtraKey() {
        return IWbxLiveAuth.KEY_TOKEN;
    }

    @Override
    public String getSecondExtraKey() {
        return IWbxLiveAuth.KEY_UUID;
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);

        super.onBackPressed();
    }

    @Override
    public void onBaltIdsIdentifyFailure(int code, String codeName, String error, String chReason) {
        setResult(Activity.RESULT_FIRST_USER, new Intent()
                .putExtra(IWbxLiveAuth.KEY_CODE, code)
                .putExtra(IWbxLiveAuth.KEY_CODE_NAME, codeName)
                .putExtra(IWbxLiveAuth.KEY_MESSAGE, error)
                .putExtra(IWbxLiveAuth.KEY_REASON, chReason));

        finish();
    }

    @Override
    public void onBaltIdsIdentifySuccess() {
        setResult(Activity.RESULT_OK);

        finish();
    }
}
