package com.fenretix.sdk.wepay.features.paycode;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.platform.app.impl.WbxWebAuthDialogFragment;
import com.fenretix.utils.function.Consumer1;

/**
 * Asks the user to authorise password-free payment, showing the agreement page of the current
 * environment. The checkbox is passed on to both callbacks.
 */
public class AuthFreePasswordWebDialog extends WbxWebAuthDialogFragment {

    public static AuthFreePasswordWebDialog getInstance(Context context,
                                                        Consumer1<DialogFragment, Boolean> submitConsumer,
                                                        Consumer1<DialogFragment, Boolean> cancelConsumer) {
        AuthFreePasswordWebDialog dialog = new AuthFreePasswordWebDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, context.getString(R.string.wbx_sdk_title_free_password_auth));
        bundle.putParcelable(KEY_URI, Uri.parse(WbxSdkConstants.INSTANCE.getEnvironment().getFreePasswordAgreementUrl()));
        bundle.putString(KEY_CHECKBOX_HINT, context.getString(R.string.wbx_sdk_hint_free_password_auth_30_day));
        dialog.setArguments(bundle);
        dialog.setSubmitListener(context.getString(R.string.wbx_sdk_btn_free_password_auth_submit), submitConsumer);
        dialog.setCancelListener(context.getString(R.string.wbx_sdk_btn_free_password_auth_cancel), cancelConsumer);
        return dialog;
    }
}
