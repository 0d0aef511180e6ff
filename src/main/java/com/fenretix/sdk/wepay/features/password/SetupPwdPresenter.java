/*
 * Presenter contract for the set-password screen: keeps the password between the two entry steps,
 * weak-checks and submits it, and drives the agreement page and shake effect.
 */
package com.fenretix.sdk.wepay.features.password;

import android.view.View;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;
import com.fenretix.utils.function.Blocker;

@PresenterAPI
public interface SetupPwdPresenter {

    void checkWeakPassword(String pwd, Blocker consumer);

    String getPassword();

    void onHttpPayPassword(Blocker consumer);

    void setPassword(String password);

    void showAgreementShakeAnimation(View view);

    void startNeedConfirmAgreementsPage();

}
