/*
 * Callbacks the settings screen exposes to its presenter and to itself: enable, disable, rollback
 * and set-state operations for face scan and free password, plus updates for the person-auth row.
 */
package com.fenretix.sdk.wepay.features.settings;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface SecuritySettingsView extends AbstractWbxMixinDelegateViewApi {

    /**
     * failureKeep true leaves the switch as it is and only ends the pending flow.
     */
    void disableFreePassword(boolean failureKeep);

    void disableScanFace(boolean failureKeep);

    void enableFreePassword();

    void enableScanFace();

    void onRollbackFreePasswordState();

    void onRollbackScanFacePayState();

    void onShowPersonAuthLayout(boolean show);

    void setFreePasswordState(boolean enable);

    void setPersonAuthStatus(String label, boolean enable);

    void setScanFacePayState(boolean enable);
}
