package com.fenretix.sdk.wepay.features.paycode;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;
import com.fenretix.utils.function.Blocker;

@PresenterAPI
public interface OwnPaycodePresenterApi {

    void addMarkFreePasswordAuthOpenTimestamp(boolean switchFreePaycode);

    void checkAuthFreePassword();

    void deleteTableWithRefreshOwnPaycode(Blocker originBlocker);

    Long getPaycodeCountByNonUsageWithNonInvalid();

    OwnPaycodeApi getViewAPI();

    boolean isAuthPaycode();

    void launchAppPayBusiness(String token);

    void launchCheckPasswordBusiness();

    void postAvailableNetworkWithDisplayLayout();

    void postDisplayLayout();

    void postPaycodeGenerate();

    void postPaycodeGenerate(boolean skipCancel);

    void setPaycodeAuth(boolean value);

    void showPaycodeCloseAlertDialog();
}
