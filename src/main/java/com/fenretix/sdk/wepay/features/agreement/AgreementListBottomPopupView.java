/*
 * Declares the callback the agreement list presenter uses on its popup and the intent key that
 * carries the bank code.
 */
package com.fenretix.sdk.wepay.features.agreement;

import com.fenretix.sdk.wepay.domain.bean.AgreementBean;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

import java.util.List;

@ViewAPI
public interface AgreementListBottomPopupView extends AbstractWbxMixinDelegateViewApi {

    String KEY_BANK_CODE = "KEY_BANK_CODE";

    void showAgreementList(List<AgreementBean> list);
}
