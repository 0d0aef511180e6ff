/*
 * Presenter calls for the portrait screen: one fetches the live-auth access token, the other runs
 * the server person check and reports success or an error message.
 */
package com.fenretix.sdk.wepay.features.auth;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Consumer1;

@PresenterAPI
public interface AuthPersonPortraitPresenter {

    /**
     * 人脸获取TOKEN
     *
     * @param consumer token consumer
     */
    void fetchDazzlingColorLiveAuthToken(Consumer<String> consumer);

    void onHttpAuthPerson(Consumer1<Boolean, String> consumer);
}
