package com.fenretix.sdk.wepay.features.agreement;

import android.app.Activity;
import android.view.View;

import com.fenretix.sdk.wepay.domain.bean.AgreementBean;
import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;

@PresenterAPI
public interface AgreementPresenterApi {

    void agreementConfirm(AgreementBean agreementBean);

    void onActivityPause();

    void onActivityResume();

    void setAttach(Activity activity);

    void showBottomConfirmAnimation(View targetView);

    void showCenterHintAnimation(View targetView);
}
