package com.fenretix.sdk.wepay.features.user;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;

@PresenterAPI
public interface UserInfoPresenterApi {

    void onHttpFetchUserInfo();

    boolean isAlreadyFetchUserInfo();
}
