/*
 * Presenter contract for the retrieve-password screen: starts ID verification and receives the
 * typed number.
 */
package com.fenretix.sdk.wepay.features.password;

import android.text.Editable;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;

@PresenterAPI
public interface RetrievePayPwdPresenter {
    void onHttpAuthID();

    void setIdentificationNumber(Editable s);
}
