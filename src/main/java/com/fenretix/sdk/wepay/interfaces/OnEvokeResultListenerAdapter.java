/*
 * No-op implementation of every OnEvokeResultListener method. A subclass overrides only the
 * callbacks it cares about, and the rest silently do nothing.
 */
package com.fenretix.sdk.wepay.interfaces;

/**
 * Can be passed wherever an OnEvokeResultListener is expected, such as WalletPay.evoke or
 * WalletPay.addOnEvokeResultListener. It is a concrete class, so an anonymous subclass overriding
 * one method is enough.
 */
public class OnEvokeResultListenerAdapter implements OnEvokeResultListener {
    @Override
    public void onWithholdingResult(Status status, String data) {
    }

    @Override
    public void onTransferResult(Status status, String data) {
    }

    @Override
    public void onAppPayResult(Status status, String data) {
    }

    @Override
    public void onRedPacketResult(Status status, String data) {
    }

    @Override
    public void onWebPayResult(Status status, String data) {
    }

    @Override
    public void onRechargeResult(Status status, String data) {
    }

    @Override
    public void onSilenceRescindResult(Status status, String data) {
    }

    @Override
    public void onAuthPersonResult(Status status, String data) {
    }

    @Override
    public void onAccessCardListResult(Status status, String data) {
    }

    @Override
    public void onAccessOwnPaycodeResult(Status status, String data) {
    }

    @Override
    public void onAccessSafetyResult(Status status, String data) {
    }

    @Override
    public void onAutoCheckCerResult(Status status, String data) {
    }

    @Override
    public void onManualCheckCerResult(Status status, String data) {
    }

    @Override
    public void onInstallCerResult(Status status, String data) {
    }

    @Override
    public void onFirstPasswordResult(Status status, String data) {
    }

    @Override
    public void onVerifyCertResult(Status status, String data) {
    }

    @Override
    public void onValidatePasswordResult(Status status, String data) {
    }

    /**
     * Left empty like the per-type methods. An override here sees results of all types in one
     * place, while any type-specific callbacks a subclass does not override stay silent.
     */
    @Override
    public void onEvokeResult(AuthType type, Status status, String data) {
    }
}
