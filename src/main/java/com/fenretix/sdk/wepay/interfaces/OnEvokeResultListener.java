/*
 * Callback contract for evoke outcomes. It has one method named after each AuthType constant, plus
 * onEvokeResult, which takes the type as an argument. Every method receives a Status and a String
 * payload.
 */
package com.fenretix.sdk.wepay.interfaces;

public interface OnEvokeResultListener {
    void onWithholdingResult(Status status, String data);
    void onTransferResult(Status status, String data);
    void onAppPayResult(Status status, String data);
    void onRedPacketResult(Status status, String data);
    void onWebPayResult(Status status, String data);

    void onRechargeResult(Status status, String data);
    void onSilenceRescindResult(Status status, String data);
    void onAuthPersonResult(Status status, String data);
    void onAccessCardListResult(Status status, String data);
    void onAccessOwnPaycodeResult(Status status, String data);
    void onAccessSafetyResult(Status status, String data);

    void onAutoCheckCerResult(Status status, String data);
    void onManualCheckCerResult(Status status, String data);
    void onInstallCerResult(Status status, String data);
    void onFirstPasswordResult(Status status, String data);
    void onVerifyCertResult(Status status, String data);
    void onValidatePasswordResult(Status status, String data);

    /**
     * The only callback that is told which AuthType finished, so one implementation can handle
     * every flow by switching on type.
     */
    void onEvokeResult(AuthType type, Status status, String data);
}
