/*
 * Fetches the user's real-name info over the network for the UserInfoApi view and records whether
 * a fetch has succeeded. Each fetch shows loading, logs a tracking point and sends a request with
 * a fresh random request id. A response hides loading, then either marks success and hands the
 * bean to the view, or logs and posts an alert. Transport failures are logged with their cause and
 * passed to the inherited failure handler.
 */
package com.fenretix.sdk.wepay.features.user;

import android.util.Pair;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.UserInfoReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.utils.extentions.MapX;

/**
 * 用户信息实现
 */
public class UserInfoPresenter extends AbstractWbxMixinDelegatePresenter<UserInfoApi> implements UserInfoPresenterApi {

    /**
     * Set true only on a success status and never reset here, so once true the activity's onResume
     * stops refetching.
     */
    public boolean alreadyFetchUserInfo;

    @Override
    public boolean isAlreadyFetchUserInfo() {
        return alreadyFetchUserInfo;
    }

    @Override
    public void onHttpFetchUserInfo() {
        handlerLoading(true);

        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起用户信息请求");

        getWePayApi().realNameInfo(new UserInfoReq(KeyStorage.getRandomRequestId()), resultBean -> {

            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(),
                    "用户信息请求成功",
                    MapX.toMap(new Pair<>("status", resultBean.getStatus()),
                            new Pair<>("idCardPicStatus", resultBean.getIdCardPicStatus())));

            handlerLoading(false);

            // A response with any other status leaves the flag as it was and shows the failure
            // alert instead of updating the view.
            if (resultBean.getStatus() == NetworkApiStatus.SUCCESS) {
                alreadyFetchUserInfo = true;
                viewApi.onRefreshUserInfo(resultBean);
            } else {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "用户信息请求失败");
                postShowAlertDialog(com.fenretix.sdk.wepay.R.string.wbx_sdk_user_info_request_failed, com.fenretix.sdk.wepay.R.string.wbx_sdk_sure);
            }
        }, failure -> {

            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "用户信息请求失败",
                    null, null,
                    MapX.toMap(new Pair<>("cause", failure.getCause())));
            handleFailure(failure);
        });
    }
}
