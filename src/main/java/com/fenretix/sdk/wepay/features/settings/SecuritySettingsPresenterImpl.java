/*
 * Makes the settings screen's server calls and reports the results through viewApi. Each close
 * request turns loading on, records tracking points, sets the switch off on a SUCCESS status, and
 * otherwise rolls it back. The person-auth query updates the status row and caches
 * isEnableFaceAuth for the activity's row click.
 */
package com.fenretix.sdk.wepay.features.settings;

import android.util.Pair;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.EncryptionReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.utils.extentions.MapX;

public class SecuritySettingsPresenterImpl extends AbstractWbxMixinDelegatePresenter<SecuritySettingsView> implements SecuritySettingsPresenter {

    /**
     * Stays false until onHttpQueryPersonAuthStatus succeeds, and keeps its last value when a
     * later query fails.
     */
    public boolean faceAuthEnabled = false;

    @Override
    public boolean isEnableFaceAuth() {
        return faceAuthEnabled;
    }

    @Override
    public void onHttpCloseScanFacePay() {
        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起刷脸开关-关闭请求");
        handlerLoading(true);
        // The first callback handles a reply that may still carry a non-SUCCESS status; the second
        // handles a call that failed outright.
        getWePayApi().faceScanConfigClose(EncryptionReq.enable(), ret -> {
            handlerLoading(false);
            if (ret.getStatus() == NetworkApiStatus.SUCCESS) {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "刷脸开关-关闭请求成功");
                // setScanFacePayState also saves "switchFaceScan" as false in the evoke data.
                viewApi.setScanFacePayState(false);
            } else {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "刷脸开关-关闭请求失败", null, null, MapX.toMap(new Pair<>("cause", ret.getCause())));
                viewApi.onRollbackScanFacePayState();
            }
        }, failure -> {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "刷脸开关-关闭请求失败", null, null, MapX.toMap(new Pair<>("cause", failure.getCause())));
            // The switch is restored before the generic failure handling runs.
            viewApi.onRollbackScanFacePayState();
            handleFailure(failure);
        });
    }

    @Override
    public void onHttpPaycodeFreePasswordPayClose() {
        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起免密开关-关闭请求");
        handlerLoading(true);
        getWePayApi().paycodeFreePasswordPayClose(EncryptionReq.enable(), ret -> {
            handlerLoading(false);
            if (ret.getStatus() == NetworkApiStatus.SUCCESS) {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "免密开关-关闭请求成功");
                // Saves and shows the free password switch as off.
                viewApi.setFreePasswordState(false);
            } else {
                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "免密开关-关闭请求失败", null, null, MapX.toMap(new Pair<>("cause", ret.getCause())));
                viewApi.onRollbackFreePasswordState();
            }
        }, failure -> {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "免密开关-关闭请求失败", null, null, MapX.toMap(new Pair<>("cause", failure.getCause())));
            viewApi.onRollbackFreePasswordState();
            handleFailure(failure);
        });
    }

    @Override
    public void onHttpQueryPersonAuthStatus() {
        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起人像认证状态查询请求");
        // No loading indicator is shown, so this query runs in the background on start and on new
        // intents.
        getWePayApi().queryPersonAuthStatus(personAuth -> {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "人像认证状态查询请求成功");
            viewApi.setPersonAuthStatus(personAuth.getPersonAuthStatus().getLabel(), personAuth.isEnableFaceAuth());
            // The flag is stored after the label is set; the activity reads it only later, on a
            // row click.
            faceAuthEnabled = personAuth.isEnableFaceAuth();
            viewApi.onShowPersonAuthLayout(true);
        }, failure -> {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "人像认证状态查询请求失败", null, null, MapX.toMap(new Pair<>("cause", failure.getCause())));
            // When the query fails, the person-auth row is hidden instead of showing a stale
            // status.
            viewApi.onShowPersonAuthLayout(false);
        });
    }
}
