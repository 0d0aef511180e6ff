/*
 * Base for services that open one page: handleBusiness runs the parent step, sends a tracking
 * point with the evoke code name and getPageName, then calls startTargetActivity, which does
 * nothing unless overridden.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;

/**
 * 处理业务的抽象
 */
abstract class RegisterBaseBizService extends RegisterBaseService {

    public RegisterBaseBizService() {}

    abstract public String getPageName();

    public void startTargetActivity() {}

    @Override
    public void handleBusiness() {
        super.handleBusiness();
        UserBehaviorTrackService.point(getEvokeCode().name(), getPageName());
        startTargetActivity();
    }
}
