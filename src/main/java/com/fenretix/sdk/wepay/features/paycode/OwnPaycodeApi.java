package com.fenretix.sdk.wepay.features.paycode;

import androidx.fragment.app.Fragment;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.features.NetworkChangeCompatDelegate;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface OwnPaycodeApi extends AbstractWbxMixinDelegateViewApi {

    NetworkChangeCompatDelegate getNetworkChangeCompatDelegate();

    OwnPaycodePresenterApi getOwnPaycodePresenterApi();

    void onShowFreePasswordAuthDialog();

    void postMoreButtonVisible(boolean visible);

    void replaceFragment(Fragment target);
}
