package com.fenretix.sdk.wepay.platform.exception;

import com.fenretix.sdk.wepay.utlis.PLogUtil;

/**
 * Deals with a failure: handleFailure for the flow, renderFailure for the screen.
 */
public interface FailureHandler {

    void handleFailure(Failure failure);

    void renderFailure(Failure failure);

    /**
     * Logs failures; the screen part is left to the caller.
     */
    class BaseFailureHandler implements FailureHandler {
        @Override
        public void handleFailure(Failure failure) {
            PLogUtil.w(String.format("%s: %s", failure.getClass().getSimpleName(), failure.getCause()));
        }

        @Override
        public void renderFailure(Failure failure) {
        }
    }
}
