/*
 * Queries the agreements for a bank code and passes the result to the popup view, showing a
 * loading indicator while the request runs.
 */
package com.fenretix.sdk.wepay.features.agreement;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.AgreementQueryReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.AndroidX;

import java.util.ArrayList;

public class AgreementListPresenterImpl
        extends AbstractWbxMixinDelegatePresenter<AgreementListBottomPopupView>
        implements AgreementListPresenter {

    @Override
    public void onHttpAgreementQuery(String bankCode) {
        // Shown before the request and hidden as the first step of both the response and the
        // failure callbacks.
        LoadingTip.getInstance().show();
        getWePayApi().agreementQuery(
                new AgreementQueryReq(bankCode),
                response -> {
                    LoadingTip.getInstance().hide();
                    if (response.getStatus() == NetworkApiStatus.SUCCESS) {
                        // Only a SUCCESS status delivers a list, copied into a new ArrayList
                        // before it reaches the view; any other status shows the server-supplied
                        // cause as a toast.
                        viewApi.showAgreementList(new ArrayList<>(response.getAgreementList()));
                    } else {
                        AndroidX.showToast(getContext(), response.getCause());
                    }
                },
                failure -> {
                    LoadingTip.getInstance().hide();
                    // A transport failure shows the generic no-network message rather than any
                    // cause carried by the failure.
                    AndroidX.showToast(getContext(), R.string.wbx_sdk_no_network);
                }
        );
    }
}
