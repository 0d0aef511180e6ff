/*
 * Lists the calls SecuritySettingsActivity makes on its presenter: a face-auth flag, two close
 * requests and a person-auth query.
 */
package com.fenretix.sdk.wepay.features.settings;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;

@PresenterAPI
public interface SecuritySettingsPresenter {

    boolean isEnableFaceAuth();

    void onHttpCloseScanFacePay();

    void onHttpPaycodeFreePasswordPayClose();

    void onHttpQueryPersonAuthStatus();
}
