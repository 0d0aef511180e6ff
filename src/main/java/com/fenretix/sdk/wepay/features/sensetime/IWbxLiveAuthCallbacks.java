/*
 * Receives the attach, success and failure outcomes of an IWbxLiveAuth screen, failure with its
 * details.
 */
package com.fenretix.sdk.wepay.features.sensetime;

public interface IWbxLiveAuthCallbacks {
    void onWbxLiveAuthSuccess(IWbxLiveAuth activity);

    void onWbxLiveAuthFailure(IWbxLiveAuth activity, int code, String name, String error, String chReason);

    void onWbxLiveAttach(IWbxLiveAuth activity);
}
