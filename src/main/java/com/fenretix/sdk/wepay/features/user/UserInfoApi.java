package com.fenretix.sdk.wepay.features.user;

import com.fenretix.sdk.wepay.domain.bean.UserInfoResultBean;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface UserInfoApi extends AbstractWbxMixinDelegateViewApi {

    void onRefreshUserInfo(UserInfoResultBean userInfoResultBean);
}
