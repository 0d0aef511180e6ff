/*
 * Screen where the user enters the payment password to confirm an action such as binding or
 * unbinding a bank card. Its labels depend on the check type in the evoke data. A completed entry
 * from the password view is sent to the injected presenter, which calls back to clear the input.
 */
package com.fenretix.sdk.wepay.features.password;

import android.os.Bundle;
import android.view.View;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.widget.FenretixPasswordInputView;

@MixinPresenter(CheckPwdPresenter.class)
public class CheckPwdActivity extends WbxBizBaseAppCompatActivity implements AbstractWbxMixinDelegateViewApi, FenretixPasswordInputView.OnGeneratePasswordCallback {

    @InjectPresenter
    private CheckPwdPresenterApi mCheckPwdPresenterApi;

    public FenretixPasswordInputView passwordInput;

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_check_pwd;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Going back also steps the business flow back one page.
        getWbxController().prevBusiness();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The secure flag from WbxContext is applied to the window of this password screen.
        getWindow().addFlags(WbxContext.getInstance().getFlagSecure());
    }

    @Override
    public void onGenerate(View view, String password) {
        // The blocker empties the input and its keyboard cache; the presenter runs it once the
        // check request has been answered, whether or not the check succeeded.
        mCheckPwdPresenterApi.onHttpCheckTradePassword(password, () -> {
            passwordInput.setPassword("");
            passwordInput.disposePasswordKeyboardCache();
        });
    }

    @Override
    public void onInitView() {
        super.onInitView();
        passwordInput = findViewById(R.id.webox_checkPwd_pwd_input);
    }

    @Override
    public void onInitViewData(Bundle saveInstance) {
        super.onInitViewData(saveInstance);

        EvokeData evoke = getWbxBundle().getEvoke();
        CheckPasswordType checkPwdType = evoke.getCheckPwdType();

        /* Setting Headers*/
        String title;
        // Bank card binding and unbinding get the verify-password title; every other type, UNKNOWN
        // included, gets the identity title.
        if (checkPwdType == CheckPasswordType.BIND_BANK_CARD || checkPwdType == CheckPasswordType.UNBIND_BANK_CARD) {
            /* Verify payment password*/
            title = getString(R.string.wbx_sdk_title_verify_password);
        } else {
            /* Identity verification*/
            title = getString(R.string.wbx_sdk_title_identity_authentication);
        }
        getWbxSupportBar().getLabelTextView().setText(title);

        /* Bind the password keyboard to the current wallet*/
        String walletId = KeyStorage.getInstance().getWallet().getWalletId();
        passwordInput.setWalletId(walletId);
        /* Build the prompt message*/
        String passwordText = getString(R.string.wbx_sdk_hint_please_enter_payment_password);
        String messageText;
        // For any known type the identity hint is appended after a comma; UNKNOWN shows only the
        // payment password prompt.
        if (checkPwdType != CheckPasswordType.UNKNOWN) {
            /* Identity verification*/
            messageText = passwordText + "," + getString(R.string.wbx_sdk_hint_verify_your_identity);
        } else {
            /* enter your password*/
            messageText = passwordText;
        }
        /* Update password interface prompt*/
        passwordInput.setTitleText(checkPwdType.getDesc());
        passwordInput.setMessageText(messageText);
    }

    @Override
    public void onInputForbiddenAttempt() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The password callback is removed on pause and set again in onResume, so a password is
        // submitted only while the screen is in the foreground.
        passwordInput.setOnGeneratePasswordCallback(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        /* Add keyboard callback*/
        passwordInput.setOnGeneratePasswordCallback(this);
    }

}
